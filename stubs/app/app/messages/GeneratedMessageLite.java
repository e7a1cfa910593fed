// Bridge between protobuf-lite's GeneratedMessageLite and the shrunk message classes here: their
// dynamicMethod takes the MethodToInvoke's ordinal + 1 instead of the enum.
package app.messages;

public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>>
        extends com.google.protobuf.GeneratedMessageLite<M, B> {

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(method.ordinal() + 1, arg0, arg1);
    }

    public abstract Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessageLite<?, ?>> T getDefaultInstanceFor(Class<T> type) {
        return (T) com.google.protobuf.Internal.getDefaultInstance((Class) type);
    }
}
