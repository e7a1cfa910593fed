/*
 * Holds one shared instance of a SchemaProvider implementation that declares no methods of its
 * own.
 */
package app.messages;

public final class DefaultSchemaProvider implements SchemaProvider {
  public static final SchemaProvider instance = new DefaultSchemaProvider();
}
