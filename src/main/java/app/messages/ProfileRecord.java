/*
 * Declares a message with a header, a list of event records, start and end times in milliseconds,
 * a version and presence bits. A static block builds and registers the default instance, and
 * Builders are seeded with it through getDefaultInstance. dynamicMethod turns numbered requests
 * into a new instance, a Builder, a schema description, the default instance or a shared parser.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class ProfileRecord extends GeneratedMessageLite<ProfileRecord, ProfileRecord.Builder> implements MessageLiteOrBuilder {
    private static final ProfileRecord DEFAULT_INSTANCE;
    private static volatile Parser<ProfileRecord> PARSER;
    private long endTimeMillis_;
    /**
     * Starts as the list from emptyProtobufList() rather than null.
     */
    private ProtobufList<EventRecord> events_ = emptyProtobufList();
    private ProfileHeader header_;
    private int presenceBits_;
    private long startTimeMillis_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<ProfileRecord, Builder> implements MessageLiteOrBuilder {
        public Builder(SwitchMaps unused) {
            super(ProfileRecord.getDefaultInstance());
        }
    }

    static {
        ProfileRecord profileRecord = new ProfileRecord();
        DEFAULT_INSTANCE = profileRecord;
        GeneratedMessageLite.registerDefaultInstance(ProfileRecord.class, profileRecord);
    }

    public static ProfileRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // Dispatch is by mapped ordinal, and the two Object parameters play no part in any case.
        switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
            case 1:
                return new ProfileRecord();
            case 2:
                return new Builder(null);
            case 3:
                // The objects array names VersionVerifier.instance and EventRecord.class, which is
                // also the element type of events_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", VersionVerifier.instance, "", "", "", EventRecord.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ProfileRecord> parser = PARSER;
                // The parser is built at most once, under the class lock, and reused after that.
                if (parser == null) {
                    synchronized (ProfileRecord.class) {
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
