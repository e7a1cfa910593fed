// Stand-in for a message field type (SubConfig) named only by unread private fields and .class literals.
package proto;

public final class SubConfig {
}
