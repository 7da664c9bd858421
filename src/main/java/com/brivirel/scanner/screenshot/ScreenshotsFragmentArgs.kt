/*
 * Reads the screenshots screen's navigation arguments from a Bundle and fills in defaults for any
 * keys that are absent.
 */
package com.brivirel.scanner.screenshot

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScreenshotsFragmentArgs(
    val source: String,
    val lastShowedTime: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScreenshotsFragmentArgs {
            val source: String
            // Sets the bundle's class loader before any reads, so that unparcelled values resolve
            // against this module's classes.
            bundle.setClassLoader(ScreenshotsFragmentArgs::class.java.classLoader)
            // An absent key falls back to the default, but a key that is present with a null value
            // is rejected.
            if (bundle.containsKey("source")) {
                val safeSource = bundle.getString("source")
                source = safeSource ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                source = "ScreenshotImportInFab"
            }
            val lastShowedTime: Long
            // An absent lastShowedTime becomes 0, and a present key is read as a long.
            if (bundle.containsKey("lastShowedTime")) {
                lastShowedTime = bundle.getLong("lastShowedTime")
            } else {
                lastShowedTime = 0L
            }
            return ScreenshotsFragmentArgs(source, lastShowedTime)
        }
    }
}
