/*
 * Publishes the view model's current share type into a LiveData builder.
 */
package com.brivirel.scanner.export.singleFile

import androidx.lifecycle.LiveDataScope
import com.brivirel.scanner.export.common.ShareType

suspend fun LiveDataScope<ShareType>.emitSharedItem(model: DocumentExportViewModel) {
    emit(model.shareType())
}
