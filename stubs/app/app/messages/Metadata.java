// Stand-in for a message field type (Metadata) named only by unread private fields and .class literals.
package app.messages;

public final class Metadata {
}
