package app.messages;

import android.content.Context;

import common.AppInfo;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/** Factory for {@link SessionManager}. */
public final class SessionManagerFactory implements ComponentFactory {

  public static final ComponentFactory instance = new SessionManagerFactory();

  /** Create a session manager from the provided component container. */
  @Override
  public final Object create(ComponentContainer container) {
    return new SessionManager(
        container.get(Context.class),
        container.get(AppInfo.class),
        container.get(SessionManager.SessionListener.class));
  }
}
