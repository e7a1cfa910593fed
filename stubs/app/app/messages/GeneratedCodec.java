// Stand-in for protobuf-lite's MessageSchema factory (package-private in com.google.protobuf).
package app.messages;

public final class GeneratedCodec {
    private GeneratedCodec() {
    }

    public static <T> MessageCodec<T> create(MessageInfo info, InstanceFactory instances, ListFieldHandler lists,
            UnknownFieldHandler unknownFields, ExtensionHandler<?> extensions, MapFieldHandler maps) {
        // The instance, list and map handlers are ignored here. Protobuf-lite's
        // MessageSchema.newSchema keeps and uses them.
        return new MessageCodec<>(info, unknownFields, extensions);
    }
}
