/*
 * Defines an abstract hook that attaches a suppressed throwable to another; subclasses supply the
 * behaviour.
 */
package app.messages;

public abstract class SuppressionHandler {
  public abstract void addSuppressed(Throwable irrelevantCause, Throwable suppressed);
}
