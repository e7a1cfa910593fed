/*
 * A MessageFactory that supports no class: isSupported always answers false, and asking for
 * message info throws IllegalStateException.
 */
package proto;

import app.messages.MessageFactory;
import app.messages.MessageInfo;

public final class NullMessageInfoFactory implements MessageFactory {

  @Override
  public final MessageInfo messageInfoFor(Class<?> clazz) {
    throw new IllegalStateException("This should never be called.");
  }

  @Override
  public final boolean isSupported(Class<?> clazz) {
    return false;
  }
}
