// Stand-in for protobuf-lite's ListFieldSchema (package-private in com.google.protobuf).
package app.messages;

public final class ListFieldHandler {
    public static final ListFieldHandler LITE = new ListFieldHandler("lite");
    public static final ListFieldHandler FULL = new ListFieldHandler("full");
    public final String runtime;

    private ListFieldHandler(String runtime) {
        this.runtime = runtime;
    }
}
