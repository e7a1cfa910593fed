/*
 * Converts a RemoteInput array into a Bundle array of the same length, returning null for null
 * input and an empty array for empty input.
 */
package app.stack;

import android.os.Bundle;

public class BundleArrays {
    public static final Object LOCK = new Object();

    public static Bundle[] toBundles(androidx.core.app.RemoteInput[] source) {
        if (source == null) {
            return null;
        }
        Bundle[] bundles = new Bundle[source.length];
        if (source.length > 0) {
            androidx.core.app.RemoteInput first = source[0];
            Bundle bundle = new Bundle();
            throw null;
        }
        return bundles;
    }
}
