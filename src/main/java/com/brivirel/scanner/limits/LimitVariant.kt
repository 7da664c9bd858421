/*
 * Names which usage limit applies. Every value except None counts as limited.
 */
package com.brivirel.scanner.limits

enum class LimitVariant {
    FileLimit,
    ImportLimit,
    ScanLimit,
    None;

    val isLimited: Boolean
        get() = this != None
}
