/*
 * Supplies schema descriptions for GeneratedMessageLite subclasses by asking the class's
 * registered default instance for them.
 */
package app.messages;

public final class MessageInfoFactory implements MessageFactory {
  public static final MessageInfoFactory instance = new MessageInfoFactory();

  /** Returns true if the given class is supported by this factory. */
  @Override
  public final boolean isSupported(Class<?> messageType) {
    return GeneratedMessageLite.class.isAssignableFrom(messageType);
  }

  @Override
  public final MessageInfo messageInfoFor(Class<?> messageType) {
    // Checked again here because a caller may skip isSupported; unsupported types get
    // IllegalArgumentException.
    if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
      String name = messageType.getName();
      throw new IllegalArgumentException(
          name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
    }

    try {
      Class<? extends GeneratedMessageLite> protoClass =
          messageType.asSubclass(GeneratedMessageLite.class);
      // Request number 3 goes to dynamicMethod, which maps it through SwitchMaps.METHOD_ORDINALS;
      // if the result is not a MessageInfo, the cast fails.
      return (MessageInfo)
          GeneratedMessageLite.getDefaultInstanceFor(protoClass)
              .dynamicMethod(3, null, null);
    } catch (Exception e) {
      // Any exception from the lookup, the dynamicMethod call or the cast is rethrown as a
      // RuntimeException naming the type, with the cause kept.
      String name = messageType.getName();
      throw new RuntimeException(
          name.length() != 0
              ? "Unable to get message info for ".concat(name)
              : new String("Unable to get message info for "), e);
    }
  }
}
