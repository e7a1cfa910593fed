package proto;

import components.Container;
import components.Factory;

public final class ComponentFactory implements Factory {

  public static final Factory INSTANCE = new ComponentFactory();

  @Override
  public final Object create(Container container) {
    return new Component(container.get(Dependency.class));
  }
}
