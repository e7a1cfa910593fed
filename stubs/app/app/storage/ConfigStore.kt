// Stand-in for the preferences helper under the name the screens use (ConfigStore; no registry
// serves it): the SharedPreferences file that App.kt configures, `Preferences.POCKET_CONF`.
package app.storage

object ConfigStore {
    private val prefs get() = Preferences.instance.prefs

    @JvmStatic
    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    operator fun get(key: String, default: String): String = prefs.getString(key, default) ?: default

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = put(key, value)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
}
