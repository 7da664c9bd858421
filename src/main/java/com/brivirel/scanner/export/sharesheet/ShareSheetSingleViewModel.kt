/*
 * Exports one document, limited to its first pageCount cropped pages. setLoading writes those
 * pages as a PDF to the downloads folder, and openPreview saves them to the gallery. Both run on
 * the IO dispatcher and post savedEvent when done, even when the PDF failed and an error was
 * posted instead. The activity reads savedEvent, finishEvent and errorEvent as shareOptions,
 * navigator and errorMessages.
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
import com.brivirel.scanner.export.singleFile.promo.PromoImageProvider
import com.brivirel.scanner.premium.PremiumController
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.brivirel.scanner.pdf.generate
import com.brivirel.scanner.pdf.save
import timber.log.Timber

internal class ShareSheetSingleViewModel(
    application: Application,
    private val doc: SharableDoc,
    private val pageCount: Int,
    private val documentRepository: DocumentRepository,
    private val premiumManager: PremiumController,
    private val promoHelper: PromoImageProvider,
    private val includeTags: Boolean
) : ExportViewModel(application), ShareSheetViewModel {

  private val savedEvent = SingleEventLiveData<Unit>()
  override val shareOptions: LiveData<Unit> = savedEvent
  private val finishEvent = SingleEventLiveData<Unit>()
  private val errorEvent = SingleEventLiveData<Int>()
  override val errorMessages: LiveData<Int> = errorEvent

  override val navigator: SingleEventLiveData<Unit> get() = finishEvent

  /**
   * take caps the pages: with 4 pages and a pageCount of 6 all four are used, and with a pageCount
   * of 2 only the first two. A negative count makes take throw. loading selects whether stored
   * text blocks go into the PDF.
   */
  override fun setLoading(loading: Boolean) {
    launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.GoogleDrive) {
      generateSharablePdfFIle(doc.croppedPagesUris.take(pageCount).map { it as Uri }, loading)
          ?.let { saveToDownloads(it, doc.docName) }
      savedEvent.postValue(Unit)
    }
  }

  /**
   * Saves the pages to the gallery, then signals completion.
   */
  override fun openPreview() {
    launchProgressOfTrackedSharing(ShareDocumentEvent.Receiver.GoogleDrive) {
      // Indexes start at zero over the taken pages, so the gallery images follow page order.
      saveImagesToGallery(doc.docName, doc.croppedPagesUris.take(pageCount).mapIndexed { index, uri -> IndexedPageUri(uri as Uri, index) })
      savedEvent.postValue(Unit)
    }
  }

  override fun close() {
    // setValue must run on the main thread; this scope's own dispatcher is not it. The IO blocks use
    // postValue instead.
    launch(Dispatchers.Main) { finishEvent.value = Unit }
  }

  /**
   * The argument is ignored, so every error posts error_unknown. postValue allows the call from IO
   * threads.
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
   * Whatever its name, the second argument only decides whether the document's stored text blocks
   * are loaded and embedded. On IOException the failure is logged, an error is posted and null is
   * returned, so no download is attempted.
   */
  private suspend fun generateSharablePdfFIle(uris: List<Uri>, isWatermarkAvailable: Boolean): File? {
    var output: File? = null
    try {
      output = ShareFileUtils.createShareFile(getApplication(), "pdf", doc.docName)
      val pages = uris.mapIndexed { index, uri -> IndexedPageUri(uri, index) }
      val tags = if (isWatermarkAvailable) documentRepository.getPageTextBlocks(doc.path) else emptyList()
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
