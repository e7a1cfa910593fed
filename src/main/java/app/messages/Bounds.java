/*
 * Defines a lite message type with two int fields and an int of presence bits. The static block
 * registers one shared default instance, which builders start from and getDefaultInstance returns.
 * The runtime reaches the type through dynamicMethod, which turns an operation id into a new
 * message, a builder, a schema description, the default instance, a shared parser built on first
 * use, or a fixed byte.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Bounds extends GeneratedMessageLite<Bounds, Bounds.BoundsBuilder> implements MessageLiteOrBuilder {
    private static final Bounds DEFAULT_INSTANCE = new Bounds();
    private int minimum;
    private int maximum;
    private int bitField0;
    private static volatile Parser<Bounds> parser;

    static {
        GeneratedMessageLite.registerDefaultInstance(Bounds.class, DEFAULT_INSTANCE);
    }

    public static Bounds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class BoundsBuilder extends GeneratedMessageLite.Builder<Bounds, BoundsBuilder> implements MessageLiteOrBuilder {
        public BoundsBuilder(SwitchMaps ignored) {
            super(Bounds.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
        // The id is 1-based, so it is shifted down by one to index SwitchMaps.METHOD_ORDINALS. The
        // value found there picks the case, and any value with no case falls through to the
        // exception at the end.
        switch (SwitchMaps.METHOD_ORDINALS[methodId - 1]) {
            case 1: {
                return new Bounds();
            }
            case 2: {
                return new BoundsBuilder(null);
            }
            case 3: {
                // The schema description pairs the default instance with an object array whose
                // last slot holds this type's verifier.
                Object verifier = BoundsFieldVerifier.INSTANCE;
                Object[] objects = new Object[]{"", "", "", verifier};
                Bounds bounds = DEFAULT_INSTANCE;
                return new RawMessageInfo(bounds, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // The volatile field is read once into a local. Only when that is null does the
                // thread lock the class and read again, so racing callers end up sharing one
                // parser.
                Parser result = parser;
                if (result == null) {
                    synchronized (Bounds.class) {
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
