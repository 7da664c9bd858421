package com.brivirel.scanner.library

import com.brivirel.scanner.rename.RenameAction

fun LibraryViewModel.closeRename(action: RenameAction) {
    // Any action other than Create leaves the pending docs and selection untouched.
    if (action == RenameAction.Create) {
        //positive result create a folder with selected docs
        //finish selection if it is in progress
        if (!pendingDocs.isEmpty()) {
            // A refresh is requested only when pending docs existed.
            refreshRequest.postValue(Unit)
            pendingDocs.clear()
            pendingSelection = null
        }
    }
}
