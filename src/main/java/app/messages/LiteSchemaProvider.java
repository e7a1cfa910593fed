/*
 * Exposes a single shared SchemaProvider; the class adds no methods.
 */
package app.messages;

public final class LiteSchemaProvider implements SchemaProvider {
  public static final SchemaProvider instance = new LiteSchemaProvider();
}
