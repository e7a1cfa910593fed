// Stand-in for a message field type (ItemDetail) named only by unread private fields and .class literals.
package proto;

public final class ItemDetail {
}
