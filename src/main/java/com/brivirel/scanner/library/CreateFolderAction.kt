/*
 * Creates a folder with the given name and moves each given document into it, one after another.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary

suspend fun DocumentNavigator.createFolderAction(name: String, docs: Collection<DocumentLibrary>) {
    val folder = createFolder(name)
    docs.forEach {
        move(it.path, folder.path)
    }
}
