/*
 * Acts as a shared Firebase component factory that wraps the SharedComponent from the given
 * container in a new ComponentHolder.
 */
package app.messages;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class FactoryProvider implements ComponentFactory {
  public static final ComponentFactory INSTANCE = new FactoryProvider();

  @Override
  public final Object create(ComponentContainer registry) {
    return new ComponentHolder(registry.get(SharedComponent.class));
  }
}
