/*
 * Applies a rename dialog result to the library view model. A Rename action either passes folder
 * renames to applyRenameFolder, or renames the item held in renameEvent through the navigator,
 * logs its file type to analytics and requests a sorted refresh. Any other action creates a
 * folder, using the pending documents plus the pending selection when documents are pending.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.analytics.Analytics
import com.brivirel.scanner.analytics.event.rename.FileRenamedEvent
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FileItem
import com.brivirel.scanner.rename.RenameAction

fun LibraryViewModel.renameDocument(action: RenameAction, isFolder: Boolean, name: String) {
    if (action == RenameAction.Rename) {
        if (isFolder) {
            applyRenameFolder(name)
        } else {
            //rename value
            val item = renameEvent.value
            // Nothing is renamed when no item is pending or the name is unchanged, but the refresh
            // below is still posted.
            if (item != null && item.name != name) {
                when (item) {
                    is DocumentLibrary -> {
                        documentNavigator.renameUnique(item.path, name)
                        Analytics.logEvent(
                            FileRenamedEvent(
                                FileRenamedEvent.Source.Library,
                                FileRenamedEvent.FileType.Document
                            )
                        )
                    }
                    is FileItem -> {
                        documentNavigator.renameUnique(item.path, name)
                        Analytics.logEvent(
                            FileRenamedEvent(
                                FileRenamedEvent.Source.Library,
                                FileRenamedEvent.FileType.Folder
                            )
                        )
                    }
                }
            }
            sortRefreshRequest.postValue(Unit)
        }
    } else {
        //create new folder with selected docs
        if (pendingDocs.isEmpty()) {
            folderNameRequest.postValue(name)
        } else {
            val docs: MutableList<DocumentLibrary> = pendingDocs.toMutableList()
            // The pending selection is added last; a null or non-document value makes this cast
            // throw.
            docs.add(pendingSelection as DocumentLibrary)
            createFolderFromDocs(name, docs)
            selectedDocsRequest.postValue(pendingDocs)
        }
    }
}
