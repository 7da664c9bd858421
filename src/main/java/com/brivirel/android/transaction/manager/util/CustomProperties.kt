/*
 * Exposes every entry of a private preferences file as a string map, built fresh on each read.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import com.brivirel.android.AppContext

internal class CustomProperties {

    val properties: Map<String, String>
        get() {
            // The lock serializes snapshots, and toString turns each value into text, so a stored
            // Int 5 reads as "5".
            synchronized(lock) {
                val map = HashMap<String, String>()
                for (entry in sharedPreferences.all.entries) {
                    map[entry.key] = entry.value.toString()
                }
                return map
            }
        }

    private val lock = Any()
    private val sharedPreferences by lazy {
        AppContext.app.getSharedPreferences(
            FILE_PREFERENCES,
            Context.MODE_PRIVATE
        )
    }

    private companion object {
        private const val FILE_PREFERENCES = "platforms_st_customprop"
    }
}
