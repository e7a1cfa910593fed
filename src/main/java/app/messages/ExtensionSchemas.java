/*
 * Holds the two extension handlers that schema building uses: a lite one that is always built, and
 * a full one made by reflection when the class initialises. Callers must check the full one for
 * null.
 */
package app.messages;

public final class ExtensionSchemas {
  public static final ExtensionHandler<?> LITE_SCHEMA = new LiteExtensionHandler();
  public static final ExtensionHandler<?> FULL_SCHEMA = loadSchemaForFullRuntime();

  // Loaded reflectively; stays null when the full runtime is absent.
  private static ExtensionHandler<?> loadSchemaForFullRuntime() {
    try {
      return (ExtensionHandler<?>) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception ignored) {
      // Any exception, including one thrown by the constructor, ends up here, not only a missing
      // class.
      return null;
    }
  }
}
