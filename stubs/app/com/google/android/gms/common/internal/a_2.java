// Stand-in for Play services' precondition checks under their shrunk name (a_2), as QRAnalyzer calls them.
package com.google.android.gms.common.internal;

public final class a_2 {
    private a_2() {
    }

    /** checkArgument */
    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** checkNotNull */
    public static <T> T g(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
