/*
 * Switches the export view to info mode and then emits the premium flag.
 */
package com.brivirel.scanner.export.singleFile

import androidx.lifecycle.LiveDataScope
import com.brivirel.scanner.export.singleFile.root.ExportViewMode

suspend fun LiveDataScope<Boolean>.emitPremium(model: DocumentExportViewModel, premium: Boolean) {
  model.exportViewModeEvent.postValue(ExportViewMode.INFO)
  emit(premium)
}
