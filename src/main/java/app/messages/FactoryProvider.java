package app.messages;

import components.Container;
import components.Factory;

public final class FactoryProvider implements Factory {
  public static final Factory INSTANCE = new FactoryProvider();

  @Override
  public final Object get(Container registry) {
    return new ComponentHolder(registry.get(SharedComponent.class));
  }
}
