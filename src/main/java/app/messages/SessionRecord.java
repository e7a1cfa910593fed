/*
 * Declares a message holding bounds, an identifier, a metadata map and presence bits. Class
 * initialisation creates its only default instance and registers it with GeneratedMessageLite.
 * After that, getDefaultInstance returns it and each Builder is seeded from it. dynamicMethod uses
 * it for the schema description, the default-instance request and the parser.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SessionRecord extends GeneratedMessageLite<SessionRecord, SessionRecord.Builder> implements MessageLiteOrBuilder {
    private static final SessionRecord DEFAULT_INSTANCE;
    /**
     * Filled on the first parser request; it is volatile, so a thread that sees it set also sees a
     * fully built parser.
     */
    private static volatile Parser<SessionRecord> PARSER;
    private Bounds bounds_;
    private Identifier identifier_;
    private MetadataMap metadata_;
    private int presenceBits_;

    public static final class Builder extends GeneratedMessageLite.Builder<SessionRecord, Builder> implements MessageLiteOrBuilder {
        public Builder(SwitchMaps unused) {
            super(SessionRecord.getDefaultInstance());
        }
    }

    static {
        SessionRecord sessionRecord = new SessionRecord();
        DEFAULT_INSTANCE = sessionRecord;
        GeneratedMessageLite.registerDefaultInstance(SessionRecord.class, sessionRecord);
    }

    public static SessionRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // Dispatch uses METHOD_ORDINALS[methodToInvoke - 1]; for example, a request of 3 selects
        // whichever case METHOD_ORDINALS[2] holds.
        switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
            case 1:
                return new SessionRecord();
            case 2:
                return new Builder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<SessionRecord> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Answers 1 for any instance; case 7 returns null without reading obj.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
