// Stand-in for protobuf-lite's field verifier marker (package-private in com.google.protobuf).
package app.messages;

public interface FieldVerifier {
}
