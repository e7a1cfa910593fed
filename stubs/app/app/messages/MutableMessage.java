// Stand-in for protobuf-lite's mutable message marker (package-private in com.google.protobuf).
package app.messages;

public interface MutableMessage {
}
