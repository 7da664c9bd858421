/*
 * Opens a library folder from the library fragment, navigating only after the repository confirms
 * that a folder with that name exists.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LibraryFragment.openFolder(folder: FolderLibrary) {
    val exists = libraryViewModel.documentRepository.folderExists(folder.name)
    // A missing folder returns quietly. If the host activity is not a NavigatorActivity, the safe
    // cast turns navigation into a no-op.
    if (!exists) return
    // Navigation has to run on the main thread
    withContext(Dispatchers.Main) {
        (activity as? NavigatorActivity)?.navigateSafely(
            ActionOpenFolder("Library", null, folder.path.path, false)
        )
    }
}
