// Stand-in for the dependency FactoryProvider's component needs.
package app.messages;

public final class SharedComponent {
}
