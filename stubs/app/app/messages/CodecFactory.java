// Stand-in for protobuf-lite's SchemaFactory (package-private in com.google.protobuf).
package app.messages;

public interface CodecFactory {
}
