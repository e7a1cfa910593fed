/*
 * Declares a message carrying an int code, a retryable flag, a text message and presence bits. A
 * static block creates and registers the single default instance as part of class initialisation.
 * getDefaultInstance returns it and Builders begin from it. dynamicMethod answers numbered
 * requests, creating the parser only when it is first asked for.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ErrorRecord extends GeneratedMessageLite<ErrorRecord, ErrorRecord.Builder> implements MessageLiteOrBuilder {
    private static final ErrorRecord DEFAULT_INSTANCE;
    private static volatile Parser<ErrorRecord> PARSER;
    private int code_;
    private int presenceBits_;
    private boolean retryable_;
    /**
     * Starts non-null on each new instance.
     */
    private String message_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ErrorRecord, Builder> implements MessageLiteOrBuilder {
        public Builder(SwitchMaps unused) {
            super(ErrorRecord.getDefaultInstance());
        }
    }

    static {
        ErrorRecord errorRecord = new ErrorRecord();
        DEFAULT_INSTANCE = errorRecord;
        GeneratedMessageLite.registerDefaultInstance(ErrorRecord.class, errorRecord);
    }

    public static ErrorRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // The switch runs on the mapped ordinal, not on methodToInvoke itself; obj and obj2 are
        // ignored.
        switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
            case 1:
                return new ErrorRecord();
            case 2:
                return new Builder(null);
            case 3:
                // The schema description pairs the default instance with an objects array that
                // includes ErrorCodeVerifier.instance.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ErrorCodeVerifier.instance, "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Lazy creation with a second check: only callers that find PARSER null take the
                // class lock, and the read inside the lock stops a second parser being made.
                Parser<ErrorRecord> parser = PARSER;
                if (parser == null) {
                    synchronized (ErrorRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
