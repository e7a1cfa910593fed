/*
 * Declares a message type holding a batch size, a nested header, a manifest blob and an int of
 * presence bits. It also declares a nested BatchHeader message holding a version, an enabled flag,
 * two BatchEntry lists and an expected hash. Both classes work the same way: a static block
 * creates the one default instance and registers it with GeneratedMessageLite, and
 * getDefaultInstance returns it. dynamicMethod answers numbered requests for a new instance, a
 * Builder, the schema description, the default instance or a parser built on first use. Builders
 * are seeded through getDefaultInstance, so the default must already be set when one is made.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class BatchRecord extends GeneratedMessageLite<BatchRecord, BatchRecord.Builder> implements MessageLiteOrBuilder {
    private static final BatchRecord DEFAULT_INSTANCE;
    private static volatile Parser<BatchRecord> PARSER;
    private int batchSize_;
    private BatchHeader header_;
    private PayloadBlob manifest_;
    private int presenceBits_;

    public static final class Builder extends GeneratedMessageLite.Builder<BatchRecord, Builder> implements MessageLiteOrBuilder {
        /**
         * The argument is never read, and dynamicMethod passes null; the builder is seeded with
         * BatchRecord's default instance.
         */
        public Builder(SwitchMaps unused) {
            super(BatchRecord.getDefaultInstance());
        }
    }

    public static final class BatchHeader extends GeneratedMessageLite<BatchHeader, BatchHeader.Builder> implements MessageLiteOrBuilder {
        private static final BatchHeader DEFAULT_INSTANCE;
        private static volatile Parser<BatchHeader> PARSER = null;
        private int presenceBits_;
        private int version_;
        private boolean enabled_;
        private ProtobufList<EntryRecord.BatchEntry> entries_ = emptyProtobufList();
        /**
         * Starts out referring to the same list object as entries_, not to a separate list.
         */
        private ProtobufList<EntryRecord.BatchEntry> writeSorted_ = entries_;
        private Checksum expectedHash_;

        public static final class Builder extends GeneratedMessageLite.Builder<BatchHeader, Builder> implements MessageLiteOrBuilder {
            public Builder(SwitchMaps unused) {
                super(BatchHeader.getDefaultInstance());
            }
        }

        static {
            BatchHeader batchHeader = new BatchHeader();
            DEFAULT_INSTANCE = batchHeader;
            // Registration happens under BatchHeader.class during class initialisation, in the
            // same block that sets DEFAULT_INSTANCE.
            GeneratedMessageLite.registerDefaultInstance(BatchHeader.class, batchHeader);
        }

        public static BatchHeader getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
            // methodToInvoke is first mapped through SwitchMaps.METHOD_ORDINALS, so the case
            // labels are mapped ordinals rather than the raw argument. A value of 0 indexes -1 and
            // throws ArrayIndexOutOfBoundsException before any case runs. No case reads obj or
            // obj2.
            switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
                case 1:
                    return new BatchHeader();
                case 2:
                    return new Builder(null);
                case 3:
                    // The objects array carries VersionVerifier.instance and, twice,
                    // EntryRecord.BatchEntry.class; the description is tied to DEFAULT_INSTANCE.
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", VersionVerifier.instance, "", "", EntryRecord.BatchEntry.class, "", EntryRecord.BatchEntry.class, ""});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Double-checked locking: the volatile field is read once into a local. Only
                    // when it is null does the thread lock the class and read again, so concurrent
                    // first callers build one parser and later calls take no lock.
                    Parser<BatchHeader> parser = PARSER;
                    if (parser == null) {
                        synchronized (BatchHeader.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 6:
                    // Returns the byte 1 whatever the message's contents; case 7 returns null.
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    static {
        BatchRecord batchRecord = new BatchRecord();
        DEFAULT_INSTANCE = batchRecord;
        GeneratedMessageLite.registerDefaultInstance(BatchRecord.class, batchRecord);
    }

    public static BatchRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object obj, Object obj2) {
        switch (SwitchMaps.METHOD_ORDINALS[methodToInvoke - 1]) {
            case 1:
                return new BatchRecord();
            case 2:
                return new Builder(null);
            case 3:
                // Unlike the header's description, this objects array names no verifier and no
                // element class.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<BatchRecord> parser = PARSER;
                if (parser == null) {
                    synchronized (BatchRecord.class) {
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
