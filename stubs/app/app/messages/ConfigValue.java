// Stand-in for a message field type (ConfigValue) named only by unread private fields and .class literals.
package app.messages;

public final class ConfigValue {
}
