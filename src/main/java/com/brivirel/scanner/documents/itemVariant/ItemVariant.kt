/*
 * Two display variants, where revert swaps each one for the other.
 */
package com.brivirel.scanner.documents.itemVariant

enum class ItemVariant {
    FULL,
    COMPACT;

    fun revert() = when (this) {
        FULL -> COMPACT
        COMPACT -> FULL
    }
}
