/*
 * Provides a stateless FieldVerifier shared through one INSTANCE; it adds no members of its own.
 */
package app.messages;

public final class NoopFactory implements FieldVerifier {
  public static final FieldVerifier INSTANCE = new NoopFactory();
}
