// Stand-in for protobuf-lite's UnknownFieldSchema (package-private in com.google.protobuf): which
// runtime's unknown fields a codec keeps.
package app.messages;

public final class UnknownFieldHandler {
    public final String runtime;

    public UnknownFieldHandler(String runtime) {
        this.runtime = runtime;
    }
}
