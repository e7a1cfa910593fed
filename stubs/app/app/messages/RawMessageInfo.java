// Stand-in for protobuf-lite's RawMessageInfo (package-private in com.google.protobuf, so the copied
// runtime pieces in app.messages cannot reach the real one).
package app.messages;

import com.google.protobuf.MessageLite;

public final class RawMessageInfo implements MessageInfo {
    private final MessageLite defaultInstance;
    private final String info;
    private final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    /** Proto2 unless the layout string says otherwise (its first character's bit 0); "" is proto2. */
    @Override
    public int syntax() {
        // Only the first character is read here. Protobuf-lite also decodes flag values that are
        // spread over several characters.
        return !info.isEmpty() && (info.charAt(0) & 1) == 0 ? 2 : 1;
    }

    @Override
    public boolean isMessageSet() {
        return !info.isEmpty() && (info.charAt(0) & 2) == 2;
    }

    @Override
    public MessageLite defaultInstance() {
        return defaultInstance;
    }

    public Object[] getObjects() {
        return objects;
    }
}
