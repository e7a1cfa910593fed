// Stand-in for the generated switch map of proto's message classes: MethodToInvoke ordinal -> case.
package proto;

public final class MethodKind {
    private MethodKind() {
    }

    public static final int[] OPS = {6, 7, 3, 1, 2, 4, 5};
}
