package com.brivirel.bigfoot.permission

import android.content.Context
import android.content.SharedPreferences

/**
 * Manages Big Foot permission storage.
 */
internal class PermissionSettings(context: Context) {

    companion object {
        private const val NAME = "sdk_perm"
        private const val KEY_FLAG_PREFIX = "pg:"
        private const val KEY_COUNTER_PREFIX = "pg:counter:"
    }

    /**
     * Lazy, so the preferences file is opened on first read or write rather than when the object
     * is built.
     */
    private val prefs by lazy { context.getSharedPreferences(NAME, Context.MODE_PRIVATE) }

    /**
     * Saves the permission value.
     * @param name of the permission
     * @param value of the permission
     */
    fun setFlag(name: String, value: Boolean) {
        // apply() writes to disk in the background, but the new value is visible to getFlag
        // straight away.
        prefs.edit().putBoolean(KEY_FLAG_PREFIX + name, value).apply()
    }

    /**
     * Gets the stored permission's value.
     * @param name of the permission
     * @param defaultValue value to return if nothing was stored
     */
    fun getFlag(name: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(KEY_FLAG_PREFIX + name, defaultValue)
    }

    /**
     * Increases the permission changes count.
     * @param name of the permission
     */
    fun incrementCounter(name: String): Int {
        // A counter that was never stored reads as 0, so the first increment saves and returns 1.
        val newCount = getCounter(name) + 1
        prefs.edit().putInt(KEY_COUNTER_PREFIX + name, newCount).apply()
        return newCount
    }

    /**
     * Gets the permission changes count.
     * @param name of the permission
     */
    fun getCounter(name: String): Int {
        return prefs.getInt(KEY_COUNTER_PREFIX + name, 0)
    }
}
