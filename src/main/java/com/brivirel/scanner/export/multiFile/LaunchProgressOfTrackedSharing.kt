/*
 * Runs a share action on the view model's docs, reports how many files they hold, then releases
 * the scheduler.
 */
package com.brivirel.scanner.export.multiFile

import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.documents.entities.SharableDoc

suspend fun ExportMultiFilesViewModel.launchProgressOfTrackedSharing(
    block: suspend (docs: List<SharableDoc>) -> Unit,
    receiver: ShareDocumentEvent.Receiver?
) {
    // The total counts every file of every doc, e.g. docs with 2 and 3 files give 5.
    val count =
        docs.sumOf { it.files.size }
    block(docs)
    // Only ShareZip skips the event; a null receiver still sends one.
    if (receiver != ShareDocumentEvent.Receiver.ShareZip) {
        sendEvent(receiver = receiver, numberOfShared = count, type = shareType.getShareMethod())
    }
    scheduler.release()
}
