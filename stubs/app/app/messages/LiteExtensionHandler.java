// Stand-in for protobuf-lite's ExtensionSchemaLite (package-private in com.google.protobuf).
package app.messages;

public final class LiteExtensionHandler extends ExtensionHandler<Object> {
}
