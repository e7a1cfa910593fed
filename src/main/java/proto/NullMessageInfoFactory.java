package proto;

public final class NullMessageInfoFactory implements MessageInfoFactory {

  @Override
  public final MessageInfo messageInfoFor(Class<?> clazz) {
    throw new IllegalStateException("This should never be called.");
  }

  @Override
  public final boolean isSupported(Class<?> clazz) {
    return false;
  }
}
