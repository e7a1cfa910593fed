/*
 * Declares a message holding a nested config value, a version and an int of presence bits. A
 * static block creates the one default instance and registers it with GeneratedMessageLite.
 * getDefaultInstance returns that instance and the Builder starts from it. dynamicMethod uses it
 * to answer requests for a new instance, a Builder, the schema description, the default itself or
 * a shared parser.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ConfigRecord extends GeneratedMessageLite<ConfigRecord, ConfigRecord.Builder> implements MessageLiteOrBuilder {
    private static final ConfigRecord DEFAULT_INSTANCE;
    private static volatile Parser<ConfigRecord> PARSER;
    private ConfigValue config_;
    private int presenceBits_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigRecord, Builder> implements MessageLiteOrBuilder {
        public Builder(SwitchMaps unused) {
            super(ConfigRecord.getDefaultInstance());
        }
    }

    static {
        ConfigRecord configRecord = new ConfigRecord();
        DEFAULT_INSTANCE = configRecord;
        GeneratedMessageLite.registerDefaultInstance(ConfigRecord.class, configRecord);
    }

    public static ConfigRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // The raw request number is translated through SwitchMaps.METHOD_ORDINALS before the
        // switch; obj and obj2 are never used.
        switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
            case 1:
                return new ConfigRecord();
            case 2:
                return new Builder(null);
            case 3:
                // The schema description carries ConfigVersionVerifier.instance among its objects.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigVersionVerifier.instance, ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ConfigRecord> parser = PARSER;
                // The class lock is taken only while PARSER is still null, and the recheck inside
                // it means one parser is built even when threads race.
                if (parser == null) {
                    synchronized (ConfigRecord.class) {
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
