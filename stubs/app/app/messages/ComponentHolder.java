// Stand-in for the component FactoryProvider creates: it holds the shared component it was given.
package app.messages;

public final class ComponentHolder {
    public final SharedComponent shared;

    public ComponentHolder(SharedComponent shared) {
        this.shared = shared;
    }
}
