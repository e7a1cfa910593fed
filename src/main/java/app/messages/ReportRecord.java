/*
 * Declares a report message holding a sequence number, a nested HeaderRecord, a payload blob and
 * presence bits. It also declares that nested HeaderRecord message, holding a version, an enabled
 * flag, a metadata map and a checksum. In both classes a static block builds the one default
 * instance and registers it with GeneratedMessageLite, and getDefaultInstance returns it. Builders
 * are seeded from that instance. dynamicMethod answers numbered requests with a new instance, a
 * Builder, a schema description, the default instance or a parser made on first use.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReportRecord extends GeneratedMessageLite<ReportRecord, ReportRecord.Builder> implements MessageLiteOrBuilder {
    private static final ReportRecord DEFAULT_INSTANCE;
    private static volatile Parser<ReportRecord> PARSER;
    private HeaderRecord header_;
    private int presenceBits_;
    private PayloadBlob record_;
    private int sequence_;

    public static final class Builder extends GeneratedMessageLite.Builder<ReportRecord, Builder> implements MessageLiteOrBuilder {
        /**
         * Receives null from dynamicMethod; the argument is not read.
         */
        public Builder(SwitchMaps unused) {
            super(ReportRecord.getDefaultInstance());
        }
    }

    public static final class HeaderRecord extends GeneratedMessageLite<HeaderRecord, HeaderRecord.Builder> implements MessageLiteOrBuilder {
        private static final HeaderRecord DEFAULT_INSTANCE;
        /**
         * The explicit null is the value a static field would get anyway; the parser appears on
         * the first request.
         */
        private static volatile Parser<HeaderRecord> PARSER = null;
        private int presenceBits_;
        private int version_;
        private boolean enabled_;
        private MetadataMap metadata_;
        private Checksum checksum_;

        public static final class Builder extends GeneratedMessageLite.Builder<HeaderRecord, Builder> implements MessageLiteOrBuilder {
            /**
             * Seeded with HeaderRecord's default instance, not ReportRecord's.
             */
            public Builder(SwitchMaps unused) {
                super(HeaderRecord.getDefaultInstance());
            }
        }

        static {
            HeaderRecord headerRecord = new HeaderRecord();
            DEFAULT_INSTANCE = headerRecord;
            // The header's default is registered when HeaderRecord itself initialises, in its own
            // static block separate from ReportRecord's.
            GeneratedMessageLite.registerDefaultInstance(HeaderRecord.class, headerRecord);
        }

        public static HeaderRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
            // The switch uses a mapped ordinal; a methodToInvoke of 0 indexes -1 and throws before
            // any case runs.
            switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
                case 1:
                    return new HeaderRecord();
                case 2:
                    return new Builder(null);
                case 3:
                    // This description's objects array includes VersionVerifier.instance.
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", VersionVerifier.instance, "", "", ""});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // The lock is taken only while no parser exists yet, and the recheck inside it
                    // keeps concurrent first callers from each building one.
                    Parser<HeaderRecord> parser = PARSER;
                    if (parser == null) {
                        synchronized (HeaderRecord.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    // The byte 1 for any HeaderRecord.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    static {
        ReportRecord reportRecord = new ReportRecord();
        DEFAULT_INSTANCE = reportRecord;
        GeneratedMessageLite.registerDefaultInstance(ReportRecord.class, reportRecord);
    }

    public static ReportRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        // The outer message uses the same ordinal table as its header, so both give the same kind
        // of result for a given request number.
        switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
            case 1:
                return new ReportRecord();
            case 2:
                return new Builder(null);
            case 3:
                // No verifier or class object appears in this description's objects array.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ReportRecord> parser = PARSER;
                if (parser == null) {
                    synchronized (ReportRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                // Later calls skip the lock and return the cached parser.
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
