package com.brivirel.scanner.documents.entities.lib

import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Folder2

/**
 * The library's form of a stored document.
 */
fun Document2.toDocumentLibrary() =
    DocumentLibrary(name, path, lastModified, isSecured, password, pages, typeData)

/**
 * The library's form of a stored folder with the library items of its documents.
 */
fun Folder2.toFolderLibrary(docs: List<LibraryItem>) = FolderLibrary(name, path, docs, lastModified)
