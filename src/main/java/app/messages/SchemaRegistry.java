/*
 * Builds and caches one codec per message class. schemaFor first checks that the class is a lite
 * message or, when the full message class is known, a full one. It then asks the factory's info
 * source for the class's MessageInfo. From that it picks a message-set codec or a generated codec,
 * wired with lite or full handlers and with or without an extension handler. The result is
 * published through a concurrent map so that every caller shares the first codec stored.
 */
package app.messages;

import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {

  /**
   * Shared registry whose cache is filled in on demand by schemaFor.
   */
  public static final SchemaRegistry INSTANCE = new SchemaRegistry();

  public final CodecFactory schemaFactory;
  /**
   * Maps a message class to its codec. Entries are only ever added, and the first one stored for a
   * class wins.
   */
  public final ConcurrentMap<Class<?>, MessageCodec<?>> typeCache = new ConcurrentHashMap<>();

  public SchemaRegistry() {
    try {
      schemaFactory = new DefaultCodecFactory();
    } catch (Throwable thrown) {
      // Rethrows whatever the factory constructor threw, unchanged and without wrapping it, even a
      // checked exception.
      throw psUncaughtException(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> MessageCodec<T> schemaFor(T message) {
    // Looks up by the object's runtime class, so a subclass instance gets its own cache entry.
    return schemaFor((Class<T>) message.getClass());
  }

  @SuppressWarnings("unchecked")
  public <T> MessageCodec<T> schemaFor(Class<T> messageType) {
    Charset charset = java.nio.charset.StandardCharsets.UTF_8;
    Objects.requireNonNull(messageType, "messageType");
    // Fast path: a cached codec is returned without touching the factory.
    MessageCodec<T> schema = (MessageCodec<T>) typeCache.get(messageType);
    if (schema == null) {
      DefaultCodecFactory factory = (DefaultCodecFactory) this.schemaFactory;
      Objects.requireNonNull(factory);

      // When the full message class is unavailable, a non-lite class passes this check
      // unchallenged.
      Class<?> generatedMessageClass = CodecSupport.FULL_MESSAGE_CLASS;
      boolean isLiteMessage = GeneratedMessageLite.class.isAssignableFrom(messageType);
      if (!isLiteMessage && generatedMessageClass != null) {
        boolean isFullMessage = generatedMessageClass.isAssignableFrom(messageType);
        if (!isFullMessage) {
          throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
        }
      }

      MessageInfo messageInfo = factory.infoFactory.messageInfoFor(messageType);
      // Message sets get a dedicated codec whose handlers match the lite or full runtime.
      if (messageInfo.isMessageSet()) {
        if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
          UnknownFieldHandler liteUnknownFields = CodecSupport.LITE_UNKNOWN_FIELDS;
          ExtensionHandler<?> liteExtensions = ExtensionSchemas.LITE_SCHEMA;
          MessageLite defaultInstance = messageInfo.defaultInstance();
          schema = new MessageSetCodec<>(liteUnknownFields, liteExtensions, defaultInstance);
        } else {
          UnknownFieldHandler fullUnknownFields = CodecSupport.FULL_UNKNOWN_FIELDS;
          ExtensionHandler<?> fullExtensions = ExtensionSchemas.FULL_SCHEMA;
          // Full message sets need the reflectively loaded extension handler, so its absence is an
          // error here rather than a later null dereference.
          if (fullExtensions == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
          }
          MessageLite defaultInstance = messageInfo.defaultInstance();
          schema = new MessageSetCodec<>(fullUnknownFields, fullExtensions, defaultInstance);
        }
      } else {
        if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
          // Only syntax value 1 gets an extension handler. Any other value builds the codec with
          // null in that position.
          final boolean withExtensions = messageInfo.syntax() == 1;
          if (withExtensions) {
            InstanceFactory liteInstances = InstanceFactories.LITE;
            ListFieldHandler liteLists = ListFieldHandler.LITE;
            UnknownFieldHandler liteUnknownFields = CodecSupport.LITE_UNKNOWN_FIELDS;
            ExtensionHandler<?> liteExtensions = ExtensionSchemas.LITE_SCHEMA;
            schema = GeneratedCodec.create(messageInfo, liteInstances, liteLists, liteUnknownFields, liteExtensions, MapFieldHandler.LITE);
          } else {
            schema = GeneratedCodec.create(messageInfo, InstanceFactories.LITE, ListFieldHandler.LITE, CodecSupport.LITE_UNKNOWN_FIELDS, null, MapFieldHandler.LITE);
          }
        } else {
          final boolean withExtensions = messageInfo.syntax() == 1;
          if (withExtensions) {
            InstanceFactory fullInstances = InstanceFactories.FULL;
            ListFieldHandler fullLists = ListFieldHandler.FULL;
            UnknownFieldHandler fullUnknownFields = CodecSupport.FULL_UNKNOWN_FIELDS;
            ExtensionHandler<?> fullExtensions = ExtensionSchemas.FULL_SCHEMA;
            if (fullExtensions == null) {
              throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            schema = GeneratedCodec.create(messageInfo, fullInstances, fullLists, fullUnknownFields, fullExtensions, MapFieldHandler.FULL);
          } else {
            // The full path without extensions uses FULL_UNKNOWN_FIELDS_PLAIN, where the other
            // full paths use FULL_UNKNOWN_FIELDS.
            schema = GeneratedCodec.create(messageInfo, InstanceFactories.FULL, ListFieldHandler.FULL, CodecSupport.FULL_UNKNOWN_FIELDS_PLAIN, null, MapFieldHandler.FULL);
          }
        }
      }
      // Two threads may both build a codec for the same class. putIfAbsent keeps the first one
      // stored, and the loser returns that one instead of its own.
      MessageCodec<?> previous = typeCache.putIfAbsent(messageType, schema);
      if (previous != null) {
        // we lost the cas.
        schema = (MessageCodec<T>) previous;
      }
    }
    return schema;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException psUncaughtException(Throwable thrown) throws T {
    // Because the cast target T is erased, this throws the original throwable without the compiler
    // demanding a checked declaration. The return type lets callers write throw in front of the
    // call for flow analysis.
    throw (T) thrown;
  }
}
