// Stand-in for protobuf-lite's MessageSetSchema (package-private in com.google.protobuf).
package app.messages;

import com.google.protobuf.MessageLite;

public final class MessageSetCodec<T> extends MessageCodec<T> {
    public final MessageLite defaultInstance;

    public MessageSetCodec(UnknownFieldHandler unknownFields, ExtensionHandler<?> extensions, MessageLite defaultInstance) {
        super(null, unknownFields, extensions);
        this.defaultInstance = defaultInstance;
    }
}
