/*
 * Declares a message with bounds, an identifier, a metadata map and presence bits. Its default
 * instance is built and registered in a static block, returned by getDefaultInstance and used to
 * seed each Builder. dynamicMethod draws on that instance to serve new instances, Builders, the
 * schema description, the default itself and a lazily created parser.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class DeviceRecord extends GeneratedMessageLite<DeviceRecord, DeviceRecord.Builder> implements MessageLiteOrBuilder {
    private static final DeviceRecord DEFAULT_INSTANCE;
    /**
     * Stays null until the first parser request, then holds the one parser returned to all later
     * callers.
     */
    private static volatile Parser<DeviceRecord> PARSER;
    private Bounds bounds_;
    private Identifier identifier_;
    private MetadataMap metadata_;
    private int presenceBits_;

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceRecord, Builder> implements MessageLiteOrBuilder {
        public Builder(SwitchMaps unused) {
            super(DeviceRecord.getDefaultInstance());
        }
    }

    static {
        DeviceRecord deviceRecord = new DeviceRecord();
        DEFAULT_INSTANCE = deviceRecord;
        GeneratedMessageLite.registerDefaultInstance(DeviceRecord.class, deviceRecord);
    }

    public static DeviceRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // A request below 1 or past the end of SwitchMaps.METHOD_ORDINALS fails with
        // ArrayIndexOutOfBoundsException rather than reaching the default case.
        switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
            case 1:
                return new DeviceRecord();
            case 2:
                return new Builder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<DeviceRecord> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Returns 1 regardless of field values; case 7 hands back null.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
