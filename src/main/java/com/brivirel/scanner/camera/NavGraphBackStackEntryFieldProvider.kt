/*
 * Reads the lazy back stack entry, creating it on first access, and returns its implements_ value
 * typed as Any?.
 */
package com.brivirel.scanner.camera

import androidx.navigation.NavBackStackEntry

class NavGraphBackStackEntryFieldProvider(private val backStackEntry: Lazy<NavBackStackEntry>) :
    () -> Any? {
    override fun invoke(): Any? {
        return backStackEntry.value.implements_
    }
}
