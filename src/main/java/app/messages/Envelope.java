package app.messages;

public final class Envelope extends MessageBase<Envelope, Envelope.EnvelopeBuilder> implements MessageLike {
    private static final Envelope DEFAULT_INSTANCE = new Envelope();
    private EnvelopeKey key;
    private int count;
    private int bitField0;
    private static volatile MessageParser<Envelope> parser;

    static {
        MessageBase.registerDefaultInstance(Envelope.class, DEFAULT_INSTANCE);
    }

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class EnvelopeBuilder extends MessageBase.Builder<Envelope, EnvelopeBuilder> implements MessageLike {
        public EnvelopeBuilder(MethodSwitch ignored) {
            super(Envelope.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
        switch (MethodSwitch.TABLE[methodId - 1]) {
            case 1: {
                return new Envelope();
            }
            case 2: {
                return new EnvelopeBuilder(null);
            }
            case 3: {
                Object verifier = EnvelopeFieldVerifier.INSTANCE;
                Object[] objects = new Object[]{"", "", "", verifier};
                Envelope envelope = DEFAULT_INSTANCE;
                return new RawMessageShape(envelope, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser result = parser;
                if (result == null) {
                    synchronized (Envelope.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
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
