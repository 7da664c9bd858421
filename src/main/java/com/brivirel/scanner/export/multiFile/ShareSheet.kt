/*
 * Opens the share chooser for the given docs, building the intent one way for image shares and
 * another way for every other share type.
 */
package com.brivirel.scanner.export.multiFile

import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.common.ShareType

suspend fun ExportMultiFilesViewModel.shareSheet(type: ShareType, docs: List<SharableDoc>) {
    if (type != ShareType.IMAGE) {
        val files = prepareFiles(docs)

        val intent = createIntent(files)

        showShareChooser(intent, type)
    } else {

        // Image shares gather the files of all docs into one flat list before fetching them.
        val sharableFiles = docs.flatMap { it.files }.fetchDocumentFiles()
        val intent = createImageIntent(sharableFiles)
        showShareChooser(intent, type)
    }
}
