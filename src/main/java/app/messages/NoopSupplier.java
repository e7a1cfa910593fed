/*
 * Provides a stateless FieldVerifier exposed as the single INSTANCE, with no members beyond that
 * constant.
 */
package app.messages;

public final class NoopSupplier implements FieldVerifier {
  public static final FieldVerifier INSTANCE = new NoopSupplier();
}
