package proto;

public final class Options extends AbstractMessage<Options, Options.OptionsBuilder> implements MessageOrBuilder {

  private static volatile Parser<Options> parser;
  private static final Options defaultInstance = new Options();

  static {
    AbstractMessage.registerDefaultInstance(Options.class, defaultInstance);
  }

  public static Options getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int op, Object arg0, Object arg1) {
    switch (MethodKind.OPS[op - 1]) {
      case 1:
        return new Options();
      case 2:
        return new OptionsBuilder(null);
      case 3:
        {
          Object[] fields =
              new Object[] {
                "",
                "",
                "",
                "",
              };
          return new RawMessageInfo(defaultInstance, "", fields);
        }
      case 4:
        return defaultInstance;
      case 5:
        {
          // Lazily creates the shared parser.
          Parser p = parser;
          if (p == null) {
            synchronized (Options.class) {
              p = parser;
              if (p == null) {
                p = new AbstractMessage.DefaultInstanceParser<>(defaultInstance);
                parser = p;
              }
            }
          }
          return p;
        }
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class OptionsBuilder
      extends AbstractMessage.AbstractBuilder<Options, Options.OptionsBuilder> implements MessageOrBuilder {

    public OptionsBuilder(MethodKind methodKind) {
      super(Options.getDefaultInstance());
    }
  }

  private int bitField;
  private Settings ageDifference_;
  private Header headerWrapper_;
  private Footer extra_;
}
