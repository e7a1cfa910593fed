// Stand-in for protobuf-lite's ExtensionSchema (package-private in com.google.protobuf).
package app.messages;

public abstract class ExtensionHandler<T> {
}
