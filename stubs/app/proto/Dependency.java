// Stand-in for the dependency proto.ComponentFactory's component needs.
package proto;

public final class Dependency {
}
