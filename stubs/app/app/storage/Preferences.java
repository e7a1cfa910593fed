// Stand-in for the preferences helper that App.kt configures (no registry serves it): one
// SharedPreferences file, named by the builder, opened with the application's Context.
// app.storage.ConfigStore reads and writes it.
package app.storage;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {
    public static Preferences instance;

    public final SharedPreferences prefs;

    public Preferences(Builder builder) {
        prefs = ActivityThread.currentApplication().getSharedPreferences(builder.name, Context.MODE_PRIVATE);
    }

    public static final class Builder {
        /** The preferences file name. */
        public String name;
    }
}
