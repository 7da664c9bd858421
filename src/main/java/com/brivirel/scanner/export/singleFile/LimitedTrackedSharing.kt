/*
 * Runs a share through the limited-export gate. It records the receiver and takes one snapshot of
 * the page URIs. It then either performs the share or posts the Limit sub-dialog when the limiter
 * blocks it.
 */
package com.brivirel.scanner.export.singleFile

import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.brivirel.scanner.export.singleFile.root.ExportSubDialog
import java.util.LinkedList

internal suspend fun DocumentExportViewModel.trackLimitedSharing(
	receiver: ShareDocumentEvent.Receiver,
	uris: () -> LinkedList<IndexedPageUri>,
	onUris: suspend (List<IndexedPageUri>) -> Unit,
) {
	// The receiver is set before the limiter runs, so it is recorded even when the share is
	// blocked.
	setLimitedReceiver(receiver)
	val list = uris()
	// The count is taken before any promo URI is added. For example, three pages plus a promo give
	// the limiter and trackShareReceiver a count of 3.
	val n = list.size
	// Link and zip shares skip receiver tracking, and the scheduler runs after each share that is
	// allowed.
	limitedExport.exportLimitationInvoking(
		n,
		action = {
			getPromoUri()?.run { addIndexedUri(list, n, this) }
			onUris(list)
			if (receiver != ShareDocumentEvent.Receiver.ShareLink && receiver != ShareDocumentEvent.Receiver.ShareZip)
				trackShareReceiver(receiver, n)
			scheduler.schedule()
		},
		limitingShare = {
			subDialogEvent.postValue(ExportSubDialog.Limit)
		},
		// Sheet, link and zip sharing are not rewarded
		rewarding = receiver != ShareDocumentEvent.Receiver.ShareSheet &&
			receiver != ShareDocumentEvent.Receiver.ShareLink &&
			receiver != ShareDocumentEvent.Receiver.ShareZip
	)
}
