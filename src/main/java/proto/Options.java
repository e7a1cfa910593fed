/*
 * Defines a lite message that holds Settings, Header and Footer sub-messages plus a bit field, and
 * answers runtime requests through dynamicMethod the same way Config does. MethodKind.OPS maps op
 * to cases for a new instance, a builder, a field table, the default instance, a lazily created
 * parser and fixed initialization answers. The default instance is registered when the class
 * loads, before any request can reach it.
 */
package proto;

import app.messages.GeneratedMessageLite;
import app.messages.RawMessageInfo;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Options extends GeneratedMessageLite<Options, Options.OptionsBuilder> implements MessageLiteOrBuilder {

  private static volatile Parser<Options> parser;
  private static final Options defaultInstance = new Options();

  static {
    GeneratedMessageLite.registerDefaultInstance(Options.class, defaultInstance);
  }

  public static Options getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Object dynamicMethod(int op, Object arg0, Object arg1) {
    // op must be at least 1, since OPS is read at op - 1.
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
            // Locks on the class object and checks again, so concurrent first calls share one
            // parser.
            synchronized (Options.class) {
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
        // Case numbers outside 1 to 7 end up here.
        throw new UnsupportedOperationException();
    }
  }

  public static final class OptionsBuilder
      extends GeneratedMessageLite.Builder<Options, Options.OptionsBuilder> implements MessageLiteOrBuilder {

    /**
     * methodKind is unused; each builder is seeded from the registered default instance.
     */
    public OptionsBuilder(MethodKind methodKind) {
      super(Options.getDefaultInstance());
    }
  }

  private int bitField;
  private Settings ageDifference_;
  private Header headerWrapper_;
  private Footer extra_;
}
