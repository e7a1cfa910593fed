// Stand-in for protobuf-lite's MessageInfo (package-private in com.google.protobuf, so the copied
// runtime pieces in app.messages cannot reach the real one).
package app.messages;

import com.google.protobuf.MessageLite;

public interface MessageInfo {
    boolean isMessageSet();

    MessageLite defaultInstance();

    int syntax();
}
