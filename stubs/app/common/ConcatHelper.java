// Stand-in for the scanner library's component registry (a firebase-components container): hands
// out the session manager, built by its own component factory, and the scanners' shared parts.
package common;

import android.app.ActivityThread;
import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.messages.SessionManager;
import timber.log.Timber;

public final class ConcatHelper implements ComponentContainer {
    private static final ConcatHelper INSTANCE = new ConcatHelper();
    private final Map<Qualified<?>, Object> instances = new HashMap<>();

    public static ConcatHelper getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> Provider<T> getProvider(Qualified<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            instance = create(type);
            instances.put(type, instance);
        }
        T value = (T) instance;
        return () -> value;
    }

    private Object create(Qualified<?> type) {
        Context context = ActivityThread.currentApplication();
        if (type.equals(Qualified.unqualified(Context.class))) {
            return context;
        } else if (type.equals(Qualified.unqualified(AppInfo.class))) {
            return new AppInfo(context.getPackageName(), "1");
        } else if (type.equals(Qualified.unqualified(SessionManager.SessionListener.class))) {
            return (SessionManager.SessionListener) event -> Timber.d("scanner: %s", event);
        } else if (type.equals(Qualified.unqualified(SessionManager.class))) {
            return SessionManager.component.getFactory().create(this);
        } else if (type.equals(Qualified.unqualified(BarcodeScannerImpl.a_2.class))) {
            return new BarcodeScannerImpl.a_2(context);
        }
        throw new IllegalArgumentException("No component for " + type);
    }

    @Override
    public <T> Deferred<T> getDeferred(Qualified<T> type) {
        // Always throws here; firebase-components' ComponentRuntime hands out a Deferred for a
        // registered component.
        throw new UnsupportedOperationException("No deferred components");
    }

    @Override
    public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
        // Always throws here; ComponentRuntime returns a provider of the set of components
        // registered for the type.
        throw new UnsupportedOperationException("No component sets");
    }
}
