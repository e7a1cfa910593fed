/*
 * Declares a generic type with key and value parameters and no members.
 */
package app.messages;

public final class MapEntryHelper<K, V> {

}
