// Stand-in for protobuf-lite's MessageInfoFactory (package-private in com.google.protobuf, so the copied
// runtime pieces in app.messages cannot reach the real one).
package app.messages;

public interface MessageFactory {
    boolean isSupported(Class<?> messageType);

    MessageInfo messageInfoFor(Class<?> messageType);
}
