/*
 * Marks a partial row refresh that only recomputes dimming in LibraryAdapter.
 */
package com.brivirel.scanner.library.adapter

internal enum class LibUpdate {
    AlphaUpdate
}
