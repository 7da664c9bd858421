/*
 * Wraps one private SharedPreferences file, opened on first use, with string reads and writes that
 * commit asynchronously through apply.
 */
package com.brivirel.am4.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.AppContext

internal class Prefs(name: String) {
  val prefs: SharedPreferences by lazy {
    AppContext.app.getSharedPreferences(
      name,
      Context.MODE_PRIVATE
    )
  }

  fun putString(key: String, value: String) {
    prefs.edit().putString(key, value).apply()
  }

  /**
   * Every stored value, whatever its type, comes back as its toString text.
   */
  fun getAll(): Map<String, String> {
    return prefs
      .all
      .mapValues { it.value.toString() }
  }

  fun putAll(values: Map<String, String>) {
    val editor = prefs.edit()
    values.entries.forEach {
      editor.putString(it.key, it.value).apply()
    }
    editor.apply()
  }

  fun getString(key: String, default: String? = null): String? {
    return prefs.getString(key, default)
  }

  /**
   * Changes made in the block are committed with apply only after the block returns.
   */
  fun edit(block: SharedPreferences.Editor.() -> Unit) {
    prefs.edit().apply {
      block()
      apply()
    }
  }
}
