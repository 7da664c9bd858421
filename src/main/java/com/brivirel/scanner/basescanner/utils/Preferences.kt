/*
 * Wraps ktandroid's untyped PreferenceDelegate so that a Boolean property can be stored in
 * SharedPreferences under a fixed key.
 */
package com.brivirel.scanner.basescanner.utils

import android.content.SharedPreferences
import com.brivirel.ktandroid.platform.content.PreferenceDelegate
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Boolean property stored under [key] in these preferences (through ktandroid's PreferenceDelegate). */
fun SharedPreferences.booleanPreference(key: String, defaultValue: Boolean): ReadWriteProperty<Any?, Boolean> {
    // One delegate is created per property and shared by its reads and writes.
    val delegate = PreferenceDelegate(this, key, defaultValue, 0)
    return object : ReadWriteProperty<Any?, Boolean> {
        // The underlying delegate returns an untyped value, so it is cast to Boolean here.
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
            delegate.getValue(thisRef, property) as Boolean

        // Writes pass straight through; the delegate decides how the value is stored.
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
            delegate.setValue(thisRef, property, value)
    }
}
