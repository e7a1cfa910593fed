// Stand-in for the string helper LongArrayList names: every part appended, in a builder of the given capacity.
package text;

public final class Concat {
    private Concat() {
    }

    public static String build(int capacity, Object... parts) {
        StringBuilder builder = new StringBuilder(capacity);
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
