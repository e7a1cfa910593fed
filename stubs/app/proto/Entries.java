// Stand-in for a message field type (Entries.Entry) named only by unread private fields and .class literals.
package proto;

public final class Entries {
    public static final class Entry {
    }
}
