// Stand-in for protobuf-lite's schema provider marker (package-private in com.google.protobuf).
package app.messages;

public interface SchemaProvider {
}
