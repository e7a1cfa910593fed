/*
 * Defines a lite message type that holds Metadata, Flags and a Bounds value together with an int
 * of presence bits. The static block registers the default instance that getDefaultInstance
 * returns and builders copy from. dynamicMethod answers the runtime's requests by id: a new
 * message, a builder, its schema description, the default instance, a lazily created shared
 * parser, or a constant byte.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Options extends GeneratedMessageLite<Options, Options.OptionsBuilder> implements MessageLiteOrBuilder {
    private static final Options DEFAULT_INSTANCE = new Options();
    private Metadata metadata;
    private Flags flags;
    private Bounds values;
    private int bitField0;
    private static volatile Parser<Options> parser;

    static {
        GeneratedMessageLite.registerDefaultInstance(Options.class, DEFAULT_INSTANCE);
    }

    public static Options getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class OptionsBuilder extends GeneratedMessageLite.Builder<Options, OptionsBuilder> implements MessageLiteOrBuilder {
        public OptionsBuilder(SwitchMaps ignored) {
            super(Options.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
        // The 1-based id indexes SwitchMaps.METHOD_ORDINALS after subtracting one. Unmatched
        // values end at the UnsupportedOperationException below.
        switch (SwitchMaps.METHOD_ORDINALS[methodId - 1]) {
            case 1: {
                return new Options();
            }
            case 2: {
                return new OptionsBuilder(null);
            }
            case 3: {
                // Unlike Bounds and Envelope, this four-slot array carries no verifier object.
                Object[] objects = new Object[]{"", "", "", ""};
                Options options = DEFAULT_INSTANCE;
                return new RawMessageInfo(options, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // The lock is taken only while the parser is still unset, and the second check
                // inside it keeps the parser unique across threads.
                Parser result = parser;
                if (result == null) {
                    synchronized (Options.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return result;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
}
