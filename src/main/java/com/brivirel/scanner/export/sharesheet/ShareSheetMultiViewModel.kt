/*
 * Exports several documents in one go. setLoading writes one PDF per document into the downloads
 * folder, and openPreview saves every document's pages to the gallery. Both run on the IO
 * dispatcher and post savedEvent after the whole list is processed. The activity observes that
 * event as shareOptions and closes itself. A document whose PDF cannot be written is skipped after
 * an error is posted, and the loop continues with the rest.
 */
package com.brivirel.scanner.export.sharesheet

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.common.ExportViewModel
import com.brivirel.scanner.export.common.ShareFileUtils
import com.brivirel.scanner.export.common.getPageTextBlocks
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brivirel.scanner.pdf.generate
import com.brivirel.scanner.pdf.save
import timber.log.Timber

internal class ShareSheetMultiViewModel(
        application: Application,
        private val documentRepository: DocumentRepository,
        private val documents: List<SharableDoc>
) : ExportViewModel(application), ShareSheetViewModel {

    /**
     * Posted once per export, after every document is handled, and exposed read-only as
     * shareOptions.
     */
    private val savedEvent = SingleEventLiveData<Unit>()
    override val shareOptions: LiveData<Unit> = savedEvent
    private val finishEvent = SingleEventLiveData<Unit>()
    private val errorEvent = SingleEventLiveData<Int>()
    override val errorMessages: LiveData<Int> = errorEvent

    override val navigator: SingleEventLiveData<Unit> get() = finishEvent

    /**
     * loading decides whether each document's stored text blocks are embedded in its PDF. For
     * three docs where the second fails, the first and third reach downloads, one error is posted,
     * and then savedEvent fires.
     */
    override fun setLoading(loading: Boolean) {
        launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.GoogleDrive) {
            documents.forEach { doc -> generateSharablePdfFIle(doc, loading)?.let { saveToDownloads(it, doc.docName) } }
            savedEvent.postValue(Unit)
        }
    }

    /**
     * Saves the pages to the gallery, then signals completion.
     */
    override fun openPreview() {
        launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.GoogleDrive) {
            documents.forEach { doc ->
                saveImagesToGallery(doc.docName, doc.croppedPagesUris.mapIndexed { index, uri -> IndexedPageUri(uri as Uri, index) })
            }
            savedEvent.postValue(Unit)
        }
    }

    override fun close() {
        // setValue must run on the main thread; this scope's own dispatcher is not it. The IO blocks use
        // postValue instead.
        launch(Dispatchers.Main) { finishEvent.value = Unit }
    }

    /**
     * The argument is ignored, so every error becomes error_unknown. postValue is used so this
     * works when called from IO threads.
     */
    override fun showError(action: Int) {
        errorEvent.postValue(R.string.error_unknown)
    }

    /**
     * Runs block on the IO dispatcher in this view model's coroutine scope.
     */
    private fun launchProgressOfTrackedSharing(receiver: ShareDocumentEvent.Receiver, block: suspend () -> Unit) {
        launch(Dispatchers.IO) { block() }
    }

    /**
     * Creates a share file named after the document, renders its cropped pages in order with
     * zero-based indexes, and saves the PDF into that file. Only IOException is caught: it is
     * logged, an error is posted and null is returned so the caller skips saving. Any other
     * exception propagates out of the coroutine.
     */
    private suspend fun generateSharablePdfFIle(doc: SharableDoc, loading: Boolean): File? {
        var output: File? = null
        try {
            output = ShareFileUtils.createShareFile(getApplication(), "pdf", doc.docName)
            // Each stored page entry is cast to Uri, and an element of another type throws
            // ClassCastException.
            val pages = doc.croppedPagesUris.mapIndexed { index, uri -> IndexedPageUri(uri as Uri, index) }
            val tags = if (loading) documentRepository.getPageTextBlocks(doc.path) else emptyList()
            val pdf = pdfProcessor.generate(pages, textPages = tags)
            pdf.save(getApplication(), Uri.fromFile(output))
        } catch (e: IOException) {
            Timber.e(e)
            showError(R.string.error_unknown)
            return null
        }

        return output
    }

}
