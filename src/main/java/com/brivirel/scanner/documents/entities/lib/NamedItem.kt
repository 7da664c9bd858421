package com.brivirel.scanner.documents.entities.lib

/**
 * An entry of the library known by its display name.
 */
interface NamedItem {
    val name: String
}
