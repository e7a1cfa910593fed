package app.messages;

public final class Bounds extends MessageBase<Bounds, Bounds.BoundsBuilder> implements MessageLike {
    private static final Bounds DEFAULT_INSTANCE = new Bounds();
    private int minimum;
    private int maximum;
    private int bitField0;
    private static volatile MessageParser<Bounds> parser;

    static {
        MessageBase.registerDefaultInstance(Bounds.class, DEFAULT_INSTANCE);
    }

    public static Bounds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class BoundsBuilder extends MessageBase.Builder<Bounds, BoundsBuilder> implements MessageLike {
        public BoundsBuilder(MethodSwitch ignored) {
            super(Bounds.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
        switch (MethodSwitch.TABLE[methodId - 1]) {
            case 1: {
                return new Bounds();
            }
            case 2: {
                return new BoundsBuilder(null);
            }
            case 3: {
                Object verifier = BoundsFieldVerifier.INSTANCE;
                Object[] objects = new Object[]{"", "", "", verifier};
                Bounds bounds = DEFAULT_INSTANCE;
                return new RawMessageShape(bounds, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser result = parser;
                if (result == null) {
                    synchronized (Bounds.class) {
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
