package com.brivirel.scanner.documents.entities.lib

import com.brivirel.scanner.documents.entities.Path

/**
 * A named entry of the library that is stored as a file under a path.
 */
interface FileItem : NamedItem {
    val fileName: String
    val path: Path
}
