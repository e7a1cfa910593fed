package proto;

public final class Config extends AbstractMessage<Config, Config.ConfigBuilder> implements MessageOrBuilder {

  private static volatile Parser<Config> parser;
  private static final Config defaultInstance = new Config();

  static {
    AbstractMessage.registerDefaultInstance(Config.class, defaultInstance);
  }

  public static Config getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int op, Object arg0, Object arg1) {
    switch (MethodKind.OPS[op - 1]) {
      case 1:
        return new Config();
      case 2:
        return new ConfigBuilder(null);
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
            synchronized (Config.class) {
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

  public static final class ConfigBuilder
      extends AbstractMessage.AbstractBuilder<Config, ConfigBuilder> implements MessageOrBuilder {

    public ConfigBuilder(MethodKind methodKind) {
      super(Config.getDefaultInstance());
    }
  }

  public static final class ConfigItem
      extends AbstractMessage<Config.ConfigItem, Config.ConfigItem.ConfigItemBuilder>
      implements MessageOrBuilder {

    private static volatile Parser<Config.ConfigItem> parser;
    private static final Config.ConfigItem defaultInstance = new Config.ConfigItem();

    static {
      AbstractMessage.registerDefaultInstance(Config.ConfigItem.class, defaultInstance);
    }

    public static Config.ConfigItem getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg0, Object arg1) {
      switch (MethodKind.OPS[op - 1]) {
        case 1:
          return new Config.ConfigItem();
        case 2:
          return new ConfigItemBuilder(null);
        case 3:
          {
            Object[] fields =
                new Object[] {
                  "",
                  "",
                  ValueVerifier.INSTANCE,
                  "",
                  "",
                  Entries.Entry.class,
                  "",
                  Entries.Entry.class,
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
              synchronized (Config.ConfigItem.class) {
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

    public static final class ConfigItemBuilder
        extends AbstractMessage.AbstractBuilder<Config.ConfigItem, ConfigItemBuilder>
        implements MessageOrBuilder {

      public ConfigItemBuilder(MethodKind methodKind) {
        super(Config.ConfigItem.getDefaultInstance());
      }
    }

    private int bitField;
    private int number;
    private boolean flag;
    private ItemDetail detail;
    private EntryList<Entries.Entry> entries = (EntryList<Entries.Entry>) (EntryList) EmptyLists.EMPTY;
    private EntryList<Entries.Entry> otherEntries = entries;
  }

  private int bitField;
  private ConfigItem item;
  private int number;
  private SubConfig subConfig;
}
