// Stand-in for the scanner library's installation id: a random id kept in the app's preferences.
package common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class InstallationIds {
    private InstallationIds() {
    }

    public static synchronized String get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("scanner_installation", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
