package prefs

import android.content.SharedPreferences

/**
 * The app's SharedPreferences (file named after the package), opened by CompConvApp.onCreate and
 * HomeActivity. Keys: locale, is_seen_onboarding, rate_count, theme, primary, secondary, cmd,
 * executed, is_seen_comp_hint, is_seen_scroll_theme, is_seen_refresh_hint, app_link,
 * update_skip, last_version. Null until opened: every reader checks.
 */
object PrefsHolder {

    @JvmField
    var prefs: SharedPreferences? = null

    var instance: SharedPreferences?
        get() = prefs
        set(value) {
            prefs = value
        }

    var preferences: SharedPreferences?
        get() = prefs
        set(value) {
            prefs = value
        }

    @JvmStatic
    fun getPrefs(): SharedPreferences? = prefs

    /** Stores a string; does nothing while the preferences are not opened. */
    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    /** Stores a value of any preference type; null removes the key. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs?.edit() ?: return
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
