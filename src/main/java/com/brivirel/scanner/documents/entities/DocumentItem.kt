package com.brivirel.scanner.documents.entities

/**
 * A document or a folder of the library, known by its path.
 */
sealed class DocumentItem {
    abstract val path: Path
}
