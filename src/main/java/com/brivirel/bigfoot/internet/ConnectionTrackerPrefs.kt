/*
 * Lazily creates the Prefs store named internet_connection_storage on first use.
 */
package com.brivirel.bigfoot.internet

import com.brivirel.bigfoot.util.Prefs

private val prefs by lazy {
    Prefs("internet_connection_storage")
}
