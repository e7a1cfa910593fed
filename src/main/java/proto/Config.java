/*
 * Defines a lite protocol-buffer message with a nested item message, and each class answers
 * runtime requests through dynamicMethod. An incoming op is mapped through MethodKind.OPS to a
 * case number. That case yields a fresh instance, a builder seeded from the shared default, a
 * RawMessageInfo field table, the default itself, a lazily built parser, or a fixed initialization
 * answer. Both classes register their default instance in a static block, so it is available as
 * soon as the class loads.
 */
package proto;

import app.messages.GeneratedMessageLite;
import app.messages.RawMessageInfo;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

public final class Config extends GeneratedMessageLite<Config, Config.ConfigBuilder> implements MessageLiteOrBuilder {

  private static volatile Parser<Config> parser;
  /**
   * Declared above the static block, so it is initialized first and registration receives a
   * non-null instance.
   */
  private static final Config defaultInstance = new Config();

  static {
    GeneratedMessageLite.registerDefaultInstance(Config.class, defaultInstance);
  }

  public static Config getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int op, Object arg0, Object arg1) {
    // OPS is read at op - 1, so op starts at 1; op 0, or any op larger than OPS's length, throws
    // ArrayIndexOutOfBoundsException.
    switch (MethodKind.OPS[op - 1]) {
      case 1:
        return new Config();
      case 2:
        // The builder constructor ignores its MethodKind argument, so null is enough.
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
          // The fast path reads the volatile field once, so only the earliest callers ever take
          // the lock.
          if (p == null) {
            synchronized (Config.class) {
              // Re-read under the lock, so two threads that both passed the first check still
              // publish a single parser.
              p = parser;
              if (p == null) {
                p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                parser = p;
              }
            }
          }
          return p;
        }
      case 6:
        // Answers with a constant 1 regardless of field contents.
        return (byte) 1;
      case 7:
        return null;
      default:
        // Any case number outside 1 to 7 is rejected.
        throw new UnsupportedOperationException();
    }
  }

  public static final class ConfigBuilder
      extends GeneratedMessageLite.Builder<Config, ConfigBuilder> implements MessageLiteOrBuilder {

    /**
     * Every builder starts from the registered default instance.
     */
    public ConfigBuilder(MethodKind methodKind) {
      super(Config.getDefaultInstance());
    }
  }

  /**
   * Nested message that follows the same dispatch pattern, holding a number, a flag, a detail
   * message and two Entry lists.
   */
  public static final class ConfigItem
      extends GeneratedMessageLite<Config.ConfigItem, Config.ConfigItem.ConfigItemBuilder>
      implements MessageLiteOrBuilder {

    private static volatile Parser<Config.ConfigItem> parser;
    private static final Config.ConfigItem defaultInstance = new Config.ConfigItem();

    static {
      GeneratedMessageLite.registerDefaultInstance(Config.ConfigItem.class, defaultInstance);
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
            // Unlike Config's table, this one also passes ValueVerifier.INSTANCE and, twice, the
            // Entries.Entry class alongside the strings.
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
                  p = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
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
        extends GeneratedMessageLite.Builder<Config.ConfigItem, ConfigItemBuilder>
        implements MessageLiteOrBuilder {

      public ConfigItemBuilder(MethodKind methodKind) {
        super(Config.ConfigItem.getDefaultInstance());
      }
    }

    private int bitField;
    private int number;
    private boolean flag;
    private ItemDetail detail;
    private ProtobufList<Entries.Entry> entries = emptyProtobufList();
    /**
     * Starts out as the same empty list object that entries holds.
     */
    private ProtobufList<Entries.Entry> otherEntries = entries;
  }

  private int bitField;
  private ConfigItem item;
  private int number;
  private SubConfig subConfig;
}
