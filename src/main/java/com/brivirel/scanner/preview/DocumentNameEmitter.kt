/*
 * Emits the document name, or an empty string when the document or name is null.
 */
package com.brivirel.scanner.preview

import androidx.lifecycle.LiveDataScope
import com.brivirel.scanner.documents.entities.Document2 as Document

private suspend fun LiveDataScope<String>.emitDocumentName(document: Document?) {
    emit(document?.name.orEmpty())
}
