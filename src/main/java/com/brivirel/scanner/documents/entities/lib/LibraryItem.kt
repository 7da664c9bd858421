package com.brivirel.scanner.documents.entities.lib

import com.brivirel.scanner.documents.entities.Path

/**
 * A document or a folder as the library lists it; its key is its name.
 */
sealed class LibraryItem : NamedItem {
    abstract override val name: String
    abstract val path: Path
    val key: String
        get() = name
}
