// Stand-in for protobuf-lite's NewInstanceSchemas (package-private in com.google.protobuf).
package app.messages;

public final class InstanceFactories {
    private InstanceFactories() {
    }

    public static final InstanceFactory LITE = new InstanceFactory("lite");
    public static final InstanceFactory FULL = new InstanceFactory("full");
}
