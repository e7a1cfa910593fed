/*
 * Declares a message with an identifier, a profile metadata map, a preference map and presence
 * bits. Its static block builds the single default instance and registers it, and
 * getDefaultInstance hands that object out. Builders begin from it. dynamicMethod answers numbered
 * requests for a fresh instance, a Builder, the schema description, the default or a parser
 * created once on demand.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UserRecord extends GeneratedMessageLite<UserRecord, UserRecord.Builder> implements MessageLiteOrBuilder {
    private static final UserRecord DEFAULT_INSTANCE;
    private static volatile Parser<UserRecord> PARSER;
    private Identifier identifier_;
    private MetadataMap profile_;
    private int presenceBits_;
    private PreferenceMap preferences_;

    public static final class Builder extends GeneratedMessageLite.Builder<UserRecord, Builder> implements MessageLiteOrBuilder {
        /**
         * Ignores its argument and starts from UserRecord's default instance.
         */
        public Builder(SwitchMaps unused) {
            super(UserRecord.getDefaultInstance());
        }
    }

    static {
        UserRecord userRecord = new UserRecord();
        DEFAULT_INSTANCE = userRecord;
        GeneratedMessageLite.registerDefaultInstance(UserRecord.class, userRecord);
    }

    public static UserRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // Requests are looked up in SwitchMaps.METHOD_ORDINALS before dispatch; neither Object
        // argument is read.
        switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
            case 1:
                return new UserRecord();
            case 2:
                return new Builder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<UserRecord> parser = PARSER;
                if (parser == null) {
                    // Only the first caller that finds PARSER null while holding the class lock
                    // creates the parser.
                    synchronized (UserRecord.class) {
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
