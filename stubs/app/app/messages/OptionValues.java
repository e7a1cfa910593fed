// Stand-in for a message field type (OptionValues) named only by unread private fields and .class literals.
package app.messages;

public final class OptionValues {
}
