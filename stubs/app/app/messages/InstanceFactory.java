// Stand-in for protobuf-lite's NewInstanceSchema (package-private in com.google.protobuf).
package app.messages;

public final class InstanceFactory {
    public final String runtime;

    InstanceFactory(String runtime) {
        this.runtime = runtime;
    }
}
