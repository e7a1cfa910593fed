package app.messages;

public final class Options extends MessageBase<Options, Options.OptionsBuilder> implements MessageLike {
    private static final Options DEFAULT_INSTANCE = new Options();
    private Metadata metadata;
    private Flags flags;
    private Bounds values;
    private int bitField0;
    private static volatile MessageParser<Options> parser;

    static {
        MessageBase.registerDefaultInstance(Options.class, DEFAULT_INSTANCE);
    }

    public static Options getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class OptionsBuilder extends MessageBase.Builder<Options, OptionsBuilder> implements MessageLike {
        public OptionsBuilder(MethodSwitch ignored) {
            super(Options.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int methodId, Object arg1, Object arg2) {
        switch (MethodSwitch.TABLE[methodId - 1]) {
            case 1: {
                return new Options();
            }
            case 2: {
                return new OptionsBuilder(null);
            }
            case 3: {
                Object[] objects = new Object[]{"", "", "", ""};
                Options options = DEFAULT_INSTANCE;
                return new RawMessageShape(options, "", objects);
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser result = parser;
                if (result == null) {
                    synchronized (Options.class) {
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
