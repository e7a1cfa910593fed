// Stand-in for a message field type (EntryRecord.BatchEntry) named only by unread private fields and .class literals.
package app.messages;

public final class EntryRecord {
    public static final class BatchEntry {
    }
}
