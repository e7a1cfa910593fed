/*
 * Defines a lite message type that holds an EnvelopeKey reference, an int count and an int of
 * presence bits. A static block registers the shared default instance, which builders are seeded
 * from. The runtime calls dynamicMethod with an operation id, and gets back a new instance, a
 * builder, the schema description, the default instance, a parser created once and then reused, or
 * a constant byte.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> implements MessageLiteOrBuilder {
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    private EnvelopeKey key;
    private int count;
    private int bitField0;
    private static volatile Parser<Envelope> parser;

    static {
        GeneratedMessageLite.registerDefaultInstance(Envelope.class, DEFAULT_INSTANCE);
    }

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class EnvelopeBuilder extends GeneratedMessageLite.Builder<Envelope, EnvelopeBuilder> implements MessageLiteOrBuilder {
        public EnvelopeBuilder(SwitchMaps ignored) {
            super(Envelope.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
        // Subtracting one turns the 1-based id into an index into SwitchMaps.METHOD_ORDINALS. An
        // id past the array's end throws ArrayIndexOutOfBoundsException, and a mapped value with
        // no case reaches the final throw.
        switch (SwitchMaps.METHOD_ORDINALS[methodId - 1]) {
            case 1: {
                return new Envelope();
            }
            case 2: {
                return new EnvelopeBuilder(null);
            }
            case 3: {
                // EnvelopeFieldVerifier.INSTANCE fills the last of the four slots handed to
                // RawMessageInfo along with the default instance.
                Object verifier = EnvelopeFieldVerifier.INSTANCE;
                Object[] objects = new Object[]{"", "", "", verifier};
                Envelope envelope = DEFAULT_INSTANCE;
                return new RawMessageInfo(envelope, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // This is double-checked locking. A volatile read avoids the lock once the parser
                // exists, and the second read under the class lock stops two threads from each
                // installing their own parser.
                Parser result = parser;
                if (result == null) {
                    synchronized (Envelope.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return result;
            }
            case 6: {
                // This case always answers with the byte 1 and ignores both arguments.
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
}
