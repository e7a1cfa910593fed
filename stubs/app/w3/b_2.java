// Stand-in for the preferences helper that App.kt configures under the shrunk name w3.b_2 (no registry
// serves it): one SharedPreferences file, named by the builder, opened with the application's Context.
// w3.a_2 and app.storage.ConfigStore read and write it.
package w3;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public final class b_2 {
    public static b_2 b;

    public final SharedPreferences prefs;

    public b_2(b_3 builder) {
        prefs = ActivityThread.currentApplication().getSharedPreferences(builder.a, Context.MODE_PRIVATE);
    }

    /** The builder: {@code a} is the preferences file name. */
    public static final class b_3 {
        public String a;
    }
}
