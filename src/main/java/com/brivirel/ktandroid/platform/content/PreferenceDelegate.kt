/*
 * Backs a delegated property with a SharedPreferences entry whose type is chosen by kind: 0 is
 * Boolean, 1 Int, 2 Long, 3 String, and any other value is a daily counter. The typed cases use
 * key, or the property name when key is null, and read defaultValue as the fallback. The daily
 * case instead uses defaultValue as the key of a stored day and key as the key of the count.
 */
package com.brivirel.ktandroid.platform.content

import android.content.SharedPreferences
import timber.log.Timber
import java.util.Calendar
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PreferenceDelegate(
        private val prefs: SharedPreferences,
        private val key: String?,
        private val defaultValue: Any?,
        private val kind: Int
): ReadWriteProperty<Any?, Any?> {

    constructor(prefs: SharedPreferences, key: String, defaultValue: String) : this(prefs, key, defaultValue, 4)

    /**
     * Returns the stored count only if it was written today: the stored day must equal the start
     * of the current day in the default time zone, otherwise the result is 0, so a count saved
     * yesterday reads as 0.
     */
    fun getDailyScanLimit(): Int {
        val lastScanDay = prefs.getLong(defaultValue as String?, java.lang.Long.valueOf(0))
        val today = Calendar.getInstance()
        today.set(11, 0)
        today.set(12, 0)
        today.set(13, 0)
        today.set(14, 0)
        return if (lastScanDay == today.getTimeInMillis()) prefs.getInt(key, 0) else 0
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return when (kind) {
            0 -> prefs.getBoolean(key ?: property.name, defaultValue as Boolean)
            1 -> prefs.getInt(key ?: property.name, (defaultValue as Number).toInt())
            2 -> prefs.getLong(key ?: property.name, (defaultValue as Number).toLong())
            3 -> prefs.getString(key ?: property.name, defaultValue as String?)
            else -> getDailyScanLimit()
        }
    }

    fun setDailyScanLimit(dailyScanLimit: Int) {
        // Negative input is clamped, so -5 is stored as 0.
        val dailyScanLimit = Math.max(dailyScanLimit, 0)
        if (Timber.treeCount > 0) {
            Timber.i("Daily scan limit changed $dailyScanLimit")
        }
        val edit = prefs.edit()
        // The day stamp and the count are written in one edit, so getDailyScanLimit returns this
        // value until the day changes.
        edit.putLong(defaultValue as String?, Calendar.getInstance().also {
            it.set(11, 0)
            it.set(12, 0)
            it.set(13, 0)
            it.set(14, 0)
        }.getTimeInMillis())
        edit.putInt(key, dailyScanLimit)
        edit.apply()
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        when (kind) {
            0 -> prefs.edit().putBoolean(key ?: property.name, value as Boolean).apply()
            1 -> prefs.edit().putInt(key ?: property.name, (value as Number).toInt()).apply()
            2 -> prefs.edit().putLong(key ?: property.name, (value as Number).toLong()).apply()
            3 -> prefs.edit().putString(key ?: property.name, value as String?).apply()
            else -> setDailyScanLimit((value as Number).toInt())
        }
    }
}
