/*
 * Emits the view model's current share type into the given LiveData builder scope.
 */
package com.brivirel.scanner.export.multiFile

import androidx.lifecycle.LiveDataScope
import com.brivirel.scanner.export.common.ShareType

suspend fun ExportMultiFilesViewModel.sharedItemLoaded(scope: LiveDataScope<ShareType>) {
    scope.emit(shareType)
}
