/*
 * Typed Kotlin property delegates that read and write SharedPreferences through
 * PreferenceDelegate. Extension functions on SharedPreferences build them for Boolean, Long and
 * nullable String values.
 */
package com.brivirel.ktandroid.platform.content

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Typed preference property over [PreferenceDelegate]: kind 0 Boolean, 1 Int, 2 Long, 3 String
 * (by default taken from the default value's type). A null key means the property's name.
 */
class PreferenceProperty<T>(
    prefs: SharedPreferences,
    key: String?,
    defaultValue: T,
    kind: Int = kindOf(defaultValue)
) : ReadWriteProperty<Any?, T> {

    private val delegate = PreferenceDelegate(prefs, key, defaultValue, kind)

    /**
     * PreferenceDelegate returns an untyped value, and the cast relies on the kind matching T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = delegate.getValue(thisRef, property) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        delegate.setValue(thisRef, property, value)
    }

    private companion object {
        /**
         * Any type other than Boolean, Int or Long falls to kind 3, including a Float default such
         * as 1.5f or a null default.
         */
        fun kindOf(value: Any?): Int = when (value) {
            is Boolean -> 0
            is Int -> 1
            is Long -> 2
            else -> 3
        }
    }
}

fun SharedPreferences.boolean(key: String? = null, defaultValue: Boolean = false): PreferenceProperty<Boolean> =
    PreferenceProperty(this, key, defaultValue, 0)

fun SharedPreferences.long(key: String? = null, defaultValue: Long = 0L): PreferenceProperty<Long> =
    PreferenceProperty(this, key, defaultValue, 2)

/**
 * The kind is passed explicitly; with a null default, kindOf would also give 3.
 */
fun SharedPreferences.nullableString(key: String? = null, defaultValue: String? = null): PreferenceProperty<String?> =
    PreferenceProperty(this, key, defaultValue, 3)
