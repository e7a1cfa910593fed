// Stand-in for protobuf-lite's MapFieldSchema (package-private in com.google.protobuf).
package app.messages;

public final class MapFieldHandler {
    public static final MapFieldHandler LITE = new MapFieldHandler("lite");
    public static final MapFieldHandler FULL = new MapFieldHandler("full");
    public final String runtime;

    private MapFieldHandler(String runtime) {
        this.runtime = runtime;
    }
}
