/*
 * Combines several MessageFactory instances, asking them in array order and delegating to the
 * first that reports a type as supported.
 */
package app.messages;

public final class CompositeMessageInfoFactory implements MessageFactory {
  /**
   * The array is kept as passed, without a copy; an empty one makes isSupported return false and
   * messageInfoFor throw.
   */
  public MessageFactory[] factories;

  public CompositeMessageInfoFactory(MessageFactory... factories) {
    this.factories = factories;
  }

  /** Returns true if the given class is supported by any of the factories. */
  @Override
  public final boolean isSupported(Class<?> messageType) {
    for (MessageFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final MessageInfo messageInfoFor(Class<?> messageType) {
    // Only the first supporting factory is consulted, so earlier entries win when several support
    // the same type.
    for (MessageFactory factory : factories) {
      if (factory.isSupported(messageType)) {
        return factory.messageInfoFor(messageType);
      }
    }

    String name = messageType.getName();
    throw new UnsupportedOperationException(
        name.length() != 0
            ? "No factory is available for message type: ".concat(name)
            : new String("No factory is available for message type: "));
  }
}
