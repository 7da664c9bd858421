/*
 * Wraps a named private SharedPreferences file that is opened lazily on first access through
 * InterceptorsFactory.instance.context. It offers string-only reads and writes, committed
 * asynchronously with apply.
 */
package com.brivirel.bigfoot.util

import android.content.Context

internal class Prefs(name: String) {

    private val prefs = lazy {
        InterceptorsFactory.instance.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun putAll(map: Map<String, String>) {
        getPreferences().edit().run {
            map.forEach { (key, value) ->
                putString(key, value).apply()
            }
            apply()
        }
    }

    fun getAll(): Map<String, String> {
        // Every stored value is turned into text with toString, so entries that are not strings
        // come back as strings.
        return mutableMapOf<String, String>().also { result ->
            getPreferences().all.forEach { entry ->
                result[entry.key] = entry.value.toString()
            }
        }
    }

    /**
     * Returns defValue, which is null by default, when the key is absent.
     */
    fun getString(key: String, defValue: String? = null): String? {
        return getPreferences().getString(key, defValue)
    }

    private fun getPreferences() = prefs.value

    fun remove(key: String) =
        getPreferences().edit().run {
            remove(key)
            apply()
        }

}
