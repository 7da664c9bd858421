/*
 * Moves each listed document into the parent of the navigator's current path, one at a time.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary

suspend fun DocumentNavigator.moveDocumentsToParentAction(docs: List<DocumentLibrary>) {
    // This throws IllegalArgumentException when the current path has no parent, before any
    // document is moved.
    val parent = requireNotNull(path.getParent())
    docs.forEach {
        move(it.path, parent)
    }
}
