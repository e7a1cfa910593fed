/*
 * Builds a Component from the Dependency resolved out of the Firebase component container, and
 * exposes one shared factory instance.
 */
package proto;

import com.google.firebase.components.ComponentContainer;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {

  public static final com.google.firebase.components.ComponentFactory INSTANCE = new ComponentFactory();

  @Override
  public final Object create(ComponentContainer container) {
    return new Component(container.get(Dependency.class));
  }
}
