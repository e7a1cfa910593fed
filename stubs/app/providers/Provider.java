// Stand-in for the dependency-injection provider the session manager holds ids through.
package providers;

public interface Provider<T> {
    T get();
}
