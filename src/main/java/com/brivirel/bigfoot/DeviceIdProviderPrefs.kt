/*
 * Lazily opens the private device_id_storage shared preferences through the app context.
 */
package com.brivirel.bigfoot

import android.content.Context
import com.brivirel.android.AppContext

private val prefs by lazy {
    AppContext.app.getSharedPreferences("device_id_storage", Context.MODE_PRIVATE)
}
