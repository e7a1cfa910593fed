// Stand-in for protobuf-lite's SchemaUtil constants (package-private in com.google.protobuf).
package app.messages;

public final class CodecSupport {
    private CodecSupport() {
    }

    /** The full runtime's GeneratedMessage; null under protobuf-javalite. */
    public static final Class<?> FULL_MESSAGE_CLASS = loadFullMessageClass();
    public static final UnknownFieldHandler LITE_UNKNOWN_FIELDS = new UnknownFieldHandler("lite");
    public static final UnknownFieldHandler FULL_UNKNOWN_FIELDS = FULL_MESSAGE_CLASS == null ? null : new UnknownFieldHandler("full");
    public static final UnknownFieldHandler FULL_UNKNOWN_FIELDS_PLAIN = FULL_UNKNOWN_FIELDS;

    private static Class<?> loadFullMessageClass() {
        try {
            return Class.forName("com.google.protobuf.GeneratedMessageV3");
        } catch (Throwable e) {
            return null;
        }
    }
}
