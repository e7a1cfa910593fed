// Stand-in for the static face of the preferences helper (w3.a_2, shrunk; no registry serves it):
// e(key, value) stores a string in the file that w3.b_2 opened.
package w3;

public final class a_2 {
    private a_2() {
    }

    public static void e(String key, String value) {
        b_2.b.prefs.edit().putString(key, value).apply();
    }
}
