// Stand-in for a message field type (Settings) named only by unread private fields and .class literals.
package proto;

public final class Settings {
}
