/*
 * Wraps one private preferences file, lanmevia_pref, for boolean flags such as IS_FIRST_TIME; all
 * writes and reads go through one SharedPreferences instance.
 */
package id.lanmevia.project.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's flags, kept in its private SharedPreferences.
 */
class SharedPref(context: Context) {

    companion object {
        const val IS_FIRST_TIME = "IS_FIRST_TIME"
        private const val PREF_NAME = "lanmevia_pref"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun putData(key: String, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)
}
