/*
 * Moves each listed document into the target folder's path, one at a time, and an empty list does
 * nothing.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FileItem

suspend fun DocumentNavigator.moveDocumentsAction(
    docs: List<DocumentLibrary>,
    targetFolder: FileItem
) {
    docs.forEach {
        move(it.path, targetFolder.path)
    }
}
