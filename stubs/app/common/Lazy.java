// Stand-in for the scanner library's lazy value helper: of().map(callable) computes once, on first get().
package common;

import java.util.concurrent.Callable;

import providers.Provider;

public final class Lazy {
    private Lazy() {
    }

    public static Lazy of() {
        return new Lazy();
    }

    public <T> Provider<T> map(Callable<T> compute) {
        return new Provider<T>() {
            private T value;

            @Override
            public synchronized T get() {
                if (value == null) {
                    try {
                        value = compute.call();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
                return value;
            }
        };
    }
}
