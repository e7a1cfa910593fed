// Stand-in for protobuf-lite's Schema (package-private in com.google.protobuf): what the registry
// built for one message class, from its message info and the runtime's handlers.
package app.messages;

public class MessageCodec<T> {
    public final MessageInfo info;
    public final UnknownFieldHandler unknownFields;
    public final ExtensionHandler<?> extensions;

    public MessageCodec(MessageInfo info, UnknownFieldHandler unknownFields, ExtensionHandler<?> extensions) {
        this.info = info;
        this.unknownFields = unknownFields;
        this.extensions = extensions;
    }
}
