// Stand-in for the generated switch map of the message classes: MethodToInvoke ordinal -> case.
package app.messages;

public final class SwitchMaps {
    private SwitchMaps() {
    }

    /** GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER. */
    public static final int[] METHOD_ORDINALS = {6, 7, 3, 1, 2, 4, 5};
}
