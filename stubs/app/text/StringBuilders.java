// Stand-in for the string helper (text.StringBuilders) zoom.ImmutableZoomState calls.
package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
