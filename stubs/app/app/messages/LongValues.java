// Stand-in for protobuf-lite's Internal.LongList as the copied LongArrayList uses it.
package app.messages;

public interface LongValues {
    long getLong(int index);
}
