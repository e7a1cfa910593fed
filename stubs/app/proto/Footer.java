// Stand-in for a message field type (Footer) named only by unread private fields and .class literals.
package proto;

public final class Footer {
}
