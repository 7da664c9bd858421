/*
 * Deletion trigger values, whose toString returns the readable label instead of the constant name.
 */
package com.brivirel.scanner.library

enum class DocumentDeleteMethod(val value: String) {
    MoreOptionsOnLibrary("More Options on Library"),
    LongTapOnLibrary("Long Tap on Library");

    override fun toString(): String {
        return value
    }
}
