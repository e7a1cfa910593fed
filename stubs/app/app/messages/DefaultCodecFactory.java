// Stand-in for protobuf-lite's ManifestSchemaFactory (package-private in com.google.protobuf): the
// message-info factories it asks, generated messages first.
package app.messages;

public final class DefaultCodecFactory implements CodecFactory {
    public final MessageFactory infoFactory =
            new CompositeMessageInfoFactory(MessageInfoFactory.instance, new proto.NullMessageInfoFactory());
}
