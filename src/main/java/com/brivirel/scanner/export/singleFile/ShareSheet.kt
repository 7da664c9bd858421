/*
 * Shares exported pages through a system chooser. Images go out as several files, and other types
 * go out as one generated PDF.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri

suspend fun DocumentExportViewModel.shareSheet(shareType: ShareType, pageUris: List<IndexedPageUri>) {
    if (shareType == ShareType.IMAGE) {
        val uris = pageUris.map { it.file }
        // The sent intent carries the uris this call returns, not the original page files.
        val cachedUris = callWriteTextFileAsync(uris)
        val intent = callCreateMultipleSendIntent(cachedUris)
        callShareChooser(intent, shareType, pageUris)
    } else {
        // Only PDF_EDITABLE requests an editable PDF.
        val pdfUri = callGenerateSharablePdfUri(pageUris, shareType == ShareType.PDF_EDITABLE)
        // If no PDF uri is produced, the chooser never opens.
        if (pdfUri != null) {
            val intent = callCreatePdfIntent(pdfUri)
            callShareChooser(intent, shareType, pageUris)
        }
    }

}
