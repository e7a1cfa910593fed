// Stand-in for the component proto.ComponentFactory creates: it holds the dependency it was given.
package proto;

public final class Component {
    public final Dependency dependency;

    public Component(Dependency dependency) {
        this.dependency = dependency;
    }
}
