/*
 * Holds per-app session state built from an Android context, app info and a listener, and declares
 * how a component container should build it. The static block registers a Component that requires
 * Context, AppInfo and SessionListener and hands construction to SessionManagerFactory. The
 * constructor then reads the package name and installation id from the context and sets up
 * providers for session and event ids.
 */
package app.messages;

import android.content.Context;

import common.AppInfo;
import common.InstallationIds;
import common.Lazy;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import providers.Provider;
import support.IdGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messages.EventType;

public final class SessionManager {

  public static List<String> cachedNames;

  public static final Component<?> component;

  public final String packageName;
  public final String installationId;
  public final AppInfo appInfo;
  public final SessionListener listener;
  public final Provider<String> sessionIdProvider;
  public final Provider<String> eventIdProvider;
  public final Map<EventType, Long> lastLogTimes = new HashMap<>();

  // Registers this class as a component requiring a context, the app info and a listener.
  static {
    Component.Builder builder = Component.builder(SessionManager.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.required(AppInfo.class));
    builder.add(Dependency.required(SessionListener.class));
    builder.factory(SessionManagerFactory.instance);
    component = builder.build();
  }

  public SessionManager(Context context, AppInfo appInfo, SessionListener listener) {
    // Allocated and discarded; has no effect.
    new HashMap<>();
    // A null context throws NullPointerException here, before any final field is assigned.
    packageName = context.getPackageName();
    installationId = InstallationIds.get(context);
    this.appInfo = appInfo;
    this.listener = listener;
    sessionIdProvider = Lazy.of().map(SessionIdCallable.instance);
    eventIdProvider = Lazy.of().map(new IdGenerator(appInfo, 2));
  }

  public interface SessionListener {

    void onSessionEvent(SessionEvent event);
  }
}
