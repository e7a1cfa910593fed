/*
 * Supplies a single shared Registry instance; the class adds no members of its own.
 */
package proto;

public final class DefaultRegistry implements Registry {

  public static final Registry INSTANCE = new DefaultRegistry();
}
