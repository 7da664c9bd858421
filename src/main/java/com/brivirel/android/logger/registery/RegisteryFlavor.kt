/*
 * Three logging backends, each carrying its own name as its string value.
 */
package com.brivirel.android.logger.registery

internal enum class RegisteryFlavor(val value: String) {
    FIREBASE("FIREBASE"),
    ADJUST("ADJUST"),
    AMPLITUDE("AMPLITUDE")
}
