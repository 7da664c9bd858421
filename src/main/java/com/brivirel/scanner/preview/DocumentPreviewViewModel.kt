/*
 * Backs a scanned document's preview screen. It reads the document at documentPath from storage
 * and turns each stored page into a list item carrying the image file, filter, tune parameters,
 * image bounds and recognised text. It publishes those items and a document-wide DocState through
 * LiveData. Text recognition runs from checkDocSize or recognizeWithMode through recognize into
 * the TextRecognizer, whose completion switches the state to TEXT and reloads the pages. Highlight
 * drawing loads the page bitmap, burns the highlights and placed signatures into the cropped image
 * file and stores the scaled lines. Deleting, importing, renaming and sharing end in updatePages
 * or a one-shot event, and LiveData setValue calls run on the main dispatcher, which is why
 * suspend paths hop back with withContext(Dispatchers.Main).
 */
package com.brivirel.scanner.preview

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.AdditionalDocSettingsChangedEvent
import com.brivirel.scanner.analytics.event.CopyTextClicked
import com.brivirel.ktandroid.analytics.AnalyticsEvent
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.analytics.event.DocumentHighlightedEvent
import com.brivirel.scanner.analytics.event.FilterChangedEvent
import com.brivirel.scanner.analytics.event.FilterSelectedEvent
import com.brivirel.scanner.analytics.event.ResetAdditionalSettingsButtonPressedEvent
import com.brivirel.scanner.analytics.event.TextSelected
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter
import com.brivirel.scanner.documents.HighlightManager
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Page2 as DocumentPage
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import com.brivirel.scanner.documents.db.entities.text.TextElement
import com.brivirel.scanner.documents.db.entities.text.TextLine
import com.brivirel.scanner.documents.entities.sign.SignStroke
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.SignatureManager
import com.brivirel.scanner.documents.mappers.toAttachedSignature
import com.brivirel.scanner.documents.utils.drawHighlightPaths as drawHighlights
import com.brivirel.scanner.documents.utils.hasTextRecognized
import com.brivirel.scanner.documents.utils.toOcrDocument
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.editor.viewModel.BasePreviewEditViewModel
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.highlight.HighlightPaint
import com.brivirel.scanner.highlight.HighlightScaler
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.ocr.OCRPage as OcrPage
import com.brivirel.scanner.ocr.RecognizeMode
import com.brivirel.scanner.ocr.TextRecognizer
import com.brivirel.scanner.analytics.event.ocr.OCRSource
import com.brivirel.scanner.preview.adapter.DocumentPageDataItem
import com.brivirel.scanner.preview.ocr.RecognizedTextOverlayData as OcrPageData
import com.brivirel.scanner.preview.ocr.TextLabelState
import com.brivirel.scanner.preview.ocr.selection.TextSelection
//GAP import com.brivirel.scanner.preview.ocr.tips.TextTips
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.screen.OpenFromScreen
import com.brivirel.scanner.settings.SettingsDefaults
import com.brivirel.scanner.utils.ImageSize
import io.reactivex.internal.observers.LambdaObserver
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.koin.core.component.inject
import com.brivirel.scanner.pdf.PdfProcessor

/**
 * documentPath keys the repository, navigator and processor calls. pageIndex is the current page:
 * deletePage and importImages move it, and recognize, onCopyTextClicked and checkDocSize read it.
 * openFromScreen's ordinal picks the closing event in navigateBack.
 */
class DocumentPreviewViewModel(
    app: Application,
    val documentPath: Path,
    var pageIndex: Int,
    val openFromScreen: OpenFromScreen,
    val folderToPath: String?,
    val openingFromDoc: Boolean
) : BasePreviewEditViewModel(app) {
    //abTestEnabled: the base class's
    private var pendingDocUpdate = false
    private var lastLoadJob: LambdaObserver<*>? = null
    var signatureWorkMode: SignatureWorkMode? = null
    private var pendingPageIndex: Int? = null
    private var shareType: ShareType? = null
    private var abTestToolSettings = false

    private val initialPageShown = AtomicBoolean(false)
    private val initialModeApplied = AtomicBoolean(false)
    val settings: SettingsDefaults by inject()
    //GAP private val textTips: TextTips by inject()
    val scanLimitPolicy: ScanLimitPolicy by inject()
    /**
     * Created on first use. The first callback it is given marks the document as text and reloads
     * the pages; the third runs resetShare, which sends out a share that recognize held back.
     */
    val textRecognizer by lazy { TextRecognizer({ _, _ -> onTextRecognized() }, {}, { resetShare() }, OCRSource.DocView) }
    //GAP private val documentCreator by lazy { DocumentCreator(getApplication<Application>()) }
    //documentNavigator: the base class's
    private val documentManager get() = documentNavigator
    private val signatureManager by lazy { SignatureManager() }
    /**
     * Holds the last loaded document. updatePages posts it, and deletePage sets it again after
     * removing a page. documentNameLiveData, dropDocument and recognize read from it.
     */
    val documentLive = MutableLiveData<Document2>()

    /** Set when the lock button starts setting a password for the document. */
    @JvmField
    var passwordSetupRequested = false
    /**
     * A plain Bitmap field, not LiveData. onFinishHighlightDrawing fills it with the page image on
     * the IO dispatcher, and savePageHighlight returns without saving while it is null.
     */
    private var pageBitmapLiveData: Bitmap? = null

    //saveEvents: the base class's

    private val docStateLive = MutableLiveData(DocState.IMAGE)
    /**
     * Starts as IMAGE. switchToMode and onTextRecognized are its only writers, and currentDocState
     * reads a null value as IMAGE.
     */
    val docState = docStateLive

    /**
     * Follows documentLive, so a new name shows once renameFile's reload posts the renamed
     * document; a null document gives a null name.
     */
    val documentNameLiveData =
        documentLive.map { it?.name }

    private val recognizeEventsLive = SingleEventLiveData<Unit>()
    /**
     * As with the other event streams here, the public name refers to the same SingleEventLiveData
     * object as the private one.
     */
    val recognizeEvents = recognizeEventsLive

    private val pagesLive = MutableLiveData<List<DocumentPageDataItem>>()
    /**
     * The page items the screen shows. Only switchToMode writes them, so each published list
     * already has its per-page initial selections set for the current DocState.
     */
    val pagesLiveData = pagesLive

    private val pageThumbnailsLive = SingleEventLiveData<Unit>()
    val pageThumbnails = pageThumbnailsLive

    private val pageRotationLive = SingleEventLiveData<Unit>()
    val pageRotation = pageRotationLive

    private val pageCropLive = SingleEventLiveData<Unit>()
    val pageCrop = pageCropLive

    //cropEvents: the base class's

    private val closeEventsLive = SingleEventLiveData<Unit>()
    val closeEvents = closeEventsLive

    private val finishEventsLive = SingleEventLiveData<Unit>()
    val finishEvents = finishEventsLive

    //resetEvents: the base class's

    private val highlightStrokeEvents = SingleEventLiveData<Unit>()

    //rotateEvents: the base class's

    private val isProcessingLive = SingleEventLiveData<Boolean>()
    val processingLive = isProcessingLive
    /**
     * importImages adds each import job here before hooking its completion.
     */
    val pictureJobs = mutableListOf<Job>()

    private val addPageEventsLive = SingleEventLiveData<AddPageVariant>()
    val addPageEvents = addPageEventsLive

    private val renameEventsLive = SingleEventLiveData<Unit>()
    val renameEvents = renameEventsLive

    private val previewStateLive = MutableLiveData(DocPreviewState.IMAGE)
    /**
     * Starts as IMAGE and changes only through onRequestMode, on the main dispatcher.
     */
    val previewState = previewStateLive

    private val exportEventsLive = SingleEventLiveData<Unit>()
    val exportEvents = exportEventsLive

    private val multiDocEventsLive = SingleEventLiveData<Unit>()
    val multiDocEvents = multiDocEventsLive

    private val tipEventsLive = SingleEventLiveData<Unit>()
    val tipEvents = tipEventsLive

    private val recognizeModeLive = MutableLiveData<RecognizeMode>()
    /**
     * Carries the page-count sheet's answer from recognizeWithMode to recognize, which reads it
     * and clears it. While it is unset, recognize covers every stored page.
     */
    val recognizeMode = recognizeModeLive

    /** Set by the text switch's listener in its mode 0 (the built screen's switch uses mode 1); nothing reads it. */
    var ocrEnabled = false

    private val deleteEventsLive = SingleEventLiveData<Unit>()
    val deleteEvents = deleteEventsLive

    private val openEditorEventsLive = SingleEventLiveData<Unit>()
    val openEditorEvents = openEditorEventsLive

    private val errorEventsLive = SingleEventLiveData<Unit>()
    val errorEvents = errorEventsLive

    private val shareEvents = SingleEventLiveData<SharableDoc>()
    val shareEventsLive = shareEvents

    private val copyTextEventsLive = SingleEventLiveData<String>()
    val copyTextEvents = copyTextEventsLive

    private val limitReachedEventsLive = SingleEventLiveData<Unit>()
    val limitReachedEvents = limitReachedEventsLive

    private val labelStateLive = MutableLiveData<TextLabelState>()
    val labelState = labelStateLive

    private val signatureEventsLive = SingleEventLiveData<Unit>()
    val signatureEvents = signatureEventsLive

    private val pageHighlightLive = MutableLiveData<HighlightData>()
    val pageHighlight = pageHighlightLive

    private val previewBitmapLive = MutableLiveData<Bitmap>()
    //previewBitmap: the base class's bitmap; the overlay is in previewBitmapLive

    // The panels' choices: the marker's thickness level and opacity (percent), the signature's thickness level.
    private val highlightLive = MutableLiveData(3)
    val highlightStrokeWidth = highlightLive
    private val signatureStrokeLive = MutableLiveData(2)
    val signatureStrokeWidth = signatureStrokeLive
    private val selectionLive = MutableLiveData(50)
    val selection = selectionLive
    /**
     * postValue lets the opacity change come from any thread; the new value reaches observers
     * later, on the main thread.
     */
    fun onOpacityChanged(opacity: Int) = selectionLive.postValue(opacity)
    private val textSelectionLive = MutableLiveData<TextSelection>()
    val textSelection = textSelectionLive

    private val colorLive = MutableLiveData(Pair(HighlightType.Yellow, 16774144))

    private val processPictureJobs by lazy { AtomicInteger() }

    //GAP private val pageRepository: PageRepository by inject()

    private val highlightEventsLive = SingleEventLiveData<Unit>()
    val highlightEvents = highlightEventsLive

    init {
        // Loads the pages as soon as the model exists. updatePages posts the document and hops to
        // the main dispatcher for the list itself.
        launch { updatePages() }
    }

    private val highlightInProgress = AtomicBoolean(false)

    /**
     * Keeps each page's highlight record. loadHighlights reads it by page id, and
     * saveHighlightInDb writes through createOrUpdatePageHighlight.
     */
    val highlightManager = HighlightManager()

    private suspend fun loadSignatures(scaleFactor: Float) {
        val page = currentPage ?: return
        val pageSignature = signatureManager.signatureStorage.getAttachedSignatures(page.pageId).map { it.toAttachedSignature() }

        if (pageBitmapLiveData == null && Timber.treeCount > 0) {
            Timber.d("pageBitmapLiveData.value is null")
        }
        pageBitmapLiveData?.let {
            val bitmapWidth = (it.width * scaleFactor).toInt()
            val bitmapHeight = (it.height * scaleFactor).toInt()
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                val imageViewBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
                val matrix = Matrix()
                matrix.postScale(scaleFactor, scaleFactor)
                drawSignatures(imageViewBitmap, pageSignature, matrix)
                previewBitmapLive.value = imageViewBitmap
            }
        }
    }

    /**
     * Burns the drawn highlights into the current page's cropped image and stores them.
     * scaleFactor converts draw-view coordinates into image pixels, for both the paths and the
     * paint: a stroke width of 10 with a factor of 2.5 becomes 25. It needs currentPage and
     * pageBitmapLiveData and writes nothing if either is missing. The steps are: copy the page
     * bitmap, draw the highlights on a transparent mask of the same size, lay the mask over the
     * copy, draw the page's signatures, overwrite the image file, then store the scaled paths.
     */
    private suspend fun savePageHighlight(
        scaleFactor: Float,
        highlights: List<HighlightPathAction2>,
        paint: HighlightPaint
    ) {
        val page = currentPage ?: return
        val bitmap = pageBitmapLiveData ?: return
        paint.strokeWidth = paint.strokeWidth * scaleFactor

        // The scaled list, not the caller's, is both drawn and saved, so stored highlights are in
        // image coordinates.
        val scaledHighlights = HighlightScaler(scaleFactor).scaleHighlights(highlights) as List<HighlightPathAction2>

        // The second argument true makes the copy mutable. The mask and signatures are drawn onto
        // this copy, and the loaded page bitmap is left as it was.
        val highlightsBitmap = bitmap.copy(bitmap.config, true)
        // transparent mask of the page size with the highlights drawn on it
        val highlightBmp: Bitmap? =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)?.also {
                // An empty list leaves the mask fully transparent, so the image is rewritten with
                // only the signatures added.
                if (scaledHighlights.isNotEmpty()) {
                    drawHighlights(scaledHighlights, Canvas(it), paint)
                }
            }
        if (highlightBmp != null) {
            Canvas(highlightsBitmap).drawBitmap(highlightBmp, 0f, 0f, null)
        }
        val strokes = signatureManager.signatureStorage.getAttachedSignatures(page.pageId).map { it.toAttachedSignature() }
        // A null matrix uses the signature bounds as stored, with no scaling, because this bitmap
        // is the full-size page.
        drawSignatures(highlightsBitmap, strokes, null)
        // JPEG at quality 100 replaces the cropped image file. The database save comes after it,
        // so if the write throws, the highlights are not stored.
        reWriteCroppedImageFile(
            page.pageId,
            highlightsBitmap,
            Bitmap.CompressFormat.JPEG,
            100
        )
        saveHighlightInDb(scaledHighlights)
    }

    /**
     * Acts only when recognize was given a shareType. It then clears the type and emits the
     * document's sharable form on shareEvents; a missing sharable document emits nothing, but the
     * type is still cleared.
     */
    private fun resetShare() {
        if (shareType != null) {
            shareType = null
            val doc = documentManager.repository.getSharableDoc(documentPath)
            if (doc != null) {
                shareEvents.value = doc
            }
        }
    }

    // separates lines with a line break, except after the last one
    private fun appendNewLineIfNotLast(size: Int, index: Int, buffer: StringBuffer) {
        // For example, with size 3, indices 0 and 1 append a break and index 2 does not.
        if (size != index + 1) {
            buffer.append("\n")
        }
    }

    /**
     * Appends only the elements that pass predicate, separated by single spaces. A line whose
     * elements all fail adds nothing, though the caller still adds its break.
     */
    private fun joinElementTextFiltered(
        line: TextLine,
        buffer: StringBuffer,
        predicate: (TextElement) -> Boolean
    ) {
        line.elements.filter(predicate).joinTo(buffer, " ") { it.text }
    }

    /**
     * "Copy": the shown page's text goes to copyTextEvents, its lines joined by line breaks. The built screen shows pages
     * as images, so its only selection is the whole page's, which a recognised page gets (switchToMode).
     */
    fun onCopyTextClicked() {
        // Nothing is copied while the list is unloaded or pageIndex is outside it. The null
        // initialSelection check below limits copying to pages that switchToMode marked in TEXT
        // state.
        val ocrResult = pagesLiveData.value?.getOrNull(pageIndex)?.ocrResult ?: return
        if (ocrResult.initialSelection == null) return
        val lines = ocrResult.textBlocks.flatMap { it.lines }
        val buffer = StringBuffer()
        // For example, lines with elements "Total", "12" and "Paid" give "Total 12\nPaid".
        lines.forEachIndexed { index, line ->
            joinElementTextFiltered(line, buffer) { true }
            appendNewLineIfNotLast(lines.size, index, buffer)
        }
        AnalyticsManager.tracker.track(CopyTextClicked(CopyTextClicked.TextSelection.All))
        copyTextEventsLive.value = buffer.toString()
    }

    /**
     * Runs on the main dispatcher. Without force, it does nothing once the document is in TEXT
     * state. It stores shareType for resetShare, switches to RECOGNIZING with pageNumber as the
     * selected index, and hands the chosen stored pages, in their OCR form, to the recognizer.
     * ONLY_THIS_PAGE uses pageIndex, not pageNumber, to pick the page.
     */
    fun recognize(force: Boolean, pageNumber: Int? = null, shareType: ShareType? = null) {
        launch(Dispatchers.Main) {
            this@DocumentPreviewViewModel.shareType = shareType
            pendingPageIndex = pageNumber
            if (force || currentDocState() != DocState.TEXT) {
                // Returns before the mode is read, so with no list loaded a sheet answer stays for
                // the next call.
                val pages = pagesLiveData.value ?: return@launch
                // The page-count sheet's choice (recognizeWithMode) is read once: closed without a choice, nothing is
                // recognized; "this page" takes the shown page only.
                val mode = recognizeModeLive.value
                recognizeModeLive.value = null
                if (mode == RecognizeMode.NONE) return@launch
                switchToMode(DocState.RECOGNIZING, pages, pageNumber)
                val stored = documentLive.value?.pages ?: emptyList()
                // For example, with 4 stored pages and pageIndex 2, ONLY_THIS_PAGE passes page 2
                // alone, and an index past the end yields an empty list. Any other mode, including
                // an unset one, passes all 4.
                val ocrPages = (if (mode == RecognizeMode.ONLY_THIS_PAGE) listOfNotNull(stored.getOrNull(pageIndex)) else stored).map { it.toOcrDocument() }
                // onComplete also leads to onTextRecognized, like the recognizer's first
                // constructor callback.
                textRecognizer.startRecognition(ocrPages, onComplete = { _, _ -> onTextRecognized() })
            }
        }
    }

    /** Recognition of the document's pages ended: the pages reload with their stored text, shown as text. */
    private fun onTextRecognized() {
        // Set before the reload, so updatePages, through currentDocState, builds the new list in
        // TEXT state and gives every page its initial selection.
        docStateLive.value = DocState.TEXT
        launch { updatePages() }
    }

    fun logTextSelected(method: TextSelected.Method) {
        val event = TextSelected(method)
        AnalyticsManager.tracker.track(event)
    }

    private suspend fun checkPotentialDocUpdate() {
        if (pendingDocUpdate) {
            val storedDocument: Document? =
                documentManager.repository.boxStore.getDocumentByPath(documentPath)
            val lastModified = storedDocument?.let { Date(it.lastModified) }
            if (lastModified != null && lastModified != documentLive.value?.lastModified) {
                updatePages()
            }
            pendingDocUpdate = false
        }
    }

    private suspend fun checkPotentialPageUpdate() {
    }

    fun dropPage(position: Int) {
        // Deletes a single page, running deletePage on the main dispatcher.
        launch(Dispatchers.Main) { deletePage(position) }
    }

    fun deleteDocument(method: DocumentDeletedEvent.Method) {
        launch(Dispatchers.Main) { dropDocument(method) }
    }

    /**
     * Removes the page at position from storage and from the shown list without a full reload,
     * then lowers the stored scan count by one. The last remaining page is never removed alone:
     * the whole document is deleted instead, tracked as from the trash icon. An unknown position
     * or an unloaded list does nothing.
     */
    private suspend fun deletePage(position: Int) {
        val pages = pagesLiveData.value ?: return
        val page = pages.getOrNull(position) ?: return
        if (pages.size <= 1) {
            dropDocument(DocumentDeletedEvent.Method.ByTrashIconOnDocEdit)
            return
        }
        documentManager.repository.removeDocPage(documentPath, page.id)
        // The document read again, so its page count (the "more" sheet's) drops too.
        documentManager.getDocument(documentPath)?.let { documentLive.value = it }
        // when the last page is removed, the previous one becomes current
        val newIndex = if (position == pages.size - 1) position - 1 else position
        val newPages = ArrayList(pages)
        newPages.removeAt(position)
        pageIndex = newIndex
        // switchToMode sets LiveData values on the main thread. In TEXT state, passing newIndex
        // keeps an initial selection only on the new current page.
        withContext(Dispatchers.Main) {
            switchToMode(currentDocState(), newPages, newIndex)
        }
        scanLimitPolicy.setStoredScanCount(scanLimitPolicy.getScanCount() - 1)
    }

    /**
     * Publishes the current page's stored highlight, with its paths scaled by scaleFactor. A page
     * without one gets id 0L and no paths, so pageHighlight holds a value afterwards unless
     * currentPage was null.
     */
    private suspend fun loadHighlights(scaleFactor: Float) {
        val pageDrawing = currentPage ?: return
        val pageHighlightData = highlightManager.pageHighlights.getHighlight(pageDrawing.pageId)?.let {
                HighlightData(it.id, HighlightScaler(scaleFactor).scaleHighlights(it.highlights) as List<HighlightPathAction2>)
            } ?: HighlightData(0L, emptyList())
        pageHighlightLive.value = pageHighlightData
    }

    fun onPageClick(item: DocumentPageDataItem, clicked: Boolean) {
        // Only a tap while in TEXT state clears the selection; clicked false, or another state,
        // does nothing.
        if (clicked && currentDocState() == DocState.TEXT) clearSelection()
    }

    fun onElementSelected(path: String, selection: TextSelection?) {
        textSelectionLive.value = selection
    }

    fun onEndSelected(isEmpty: Boolean) {
        // An end of selection with nothing selected clears textSelection; otherwise the last
        // selection from onElementSelected stays.
        if (isEmpty) textSelectionLive.value = null
    }

    fun onPageZoomed() {
    }

    /**
     * Switches to SELECTION_CLEAR, which maps to HIDDEN_TEXT and drops every page's initial
     * selection. Nothing happens before the page list has loaded.
     */
    fun clearSelection() {
        val pages = pagesLiveData.value
        if (pages != null) {
            switchToMode(DocState.SELECTION_CLEAR, pages, null)
        }
    }

    /**
     * Builds one list item from a stored page. The filter name must match a Filter constant
     * exactly, because valueOf throws IllegalArgumentException otherwise. Only the image bounds
     * are read, so a long page list costs file headers, not decoded bitmaps. The selection and
     * zoom callbacks are passed as bound references, so the adapter's taps, selections and zooms
     * come back to this model.
     */
    private fun createPageDataItem(page: DocumentPage): DocumentPageDataItem {
        val file = page.file
        val filter = Filter.valueOf(com.bumptech.glide.d.filterName(page))
        val tuneParams = com.bumptech.glide.d.tuneParams(page)
        val ocrResult = page.ocrResult
        val options = BitmapFactory.Options()
        // only the image bounds are read, the pixels are not decoded
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        val ocrData = OcrPageData(null, ImageSize(options.outWidth, options.outHeight), ocrResult)
        val recognized = page.hasTextRecognized()
        return DocumentPageDataItem(
            page.pageId,
            file,
            page.imageFile,
            page.owner,
            filter,
            tuneParams,
            recognized,
            ocrData,
            this::onPageClick,
            this::onElementSelected,
            this::onEndSelected,
            file.lastModified(),
            this::onPageZoomed
        )
    }

    /**
     * Draws the given strokes onto bitmap at the signature thickness level held in
     * signatureStrokeLive, which starts at 2. With a matrix, mapRect overwrites each stroke's
     * bounds in place with the transformed rectangle before drawing. An empty list draws nothing.
     */
    private fun drawSignatures(
        bitmap: Bitmap,
        pageSignature: List<BoundedSignStroke>,
        matrix: Matrix?
    ) {
        if (pageSignature.isNotEmpty()) {
            matrix?.let { mtrx ->
                pageSignature.forEach { bss ->
                    mtrx.mapRect(bss.bounds)
                }
            }
            com.bumptech.glide.AppUtils.drawSignatures(
                bitmap,
                signatureStrokeLive.value!!.toFloat(),
                pageSignature
            )
        }
    }

    /**
     * Deletes the document, lowers the stored scan count by one and tracks the deletion, then
     * leaves the screen. The event records the page count still in pagesLiveData (0 if none was
     * loaded) and whether the document was secured. The list is not cleared first, so the count is
     * that of the pages just deleted.
     */
    private suspend fun dropDocument(method: DocumentDeletedEvent.Method) {
        documentManager.repository.deleteDocument(documentPath)
        scanLimitPolicy.setStoredScanCount(scanLimitPolicy.getScanCount() - 1)
        val event = DocumentDeletedEvent(
            DocumentDeletedEvent.Source.DocView,
            method,
            pagesLiveData.value?.size ?: 0,
            1,
            documentLive.value?.isSecured == true,
            null
        )
        AnalyticsManager.tracker.track(event)
        navigateBack()
    }

    fun currentDocState(): DocState {
        // A null state reads as IMAGE.
        return docState.value ?: DocState.IMAGE
    }

    /**
     * Returns the OCR forms of the pages still without recognised text. A missing document or page
     * list yields an empty list.
     */
    fun getPages(): List<OcrPage> {
        val doc = documentManager.getDocument(documentPath) ?: return emptyList()
        return doc.pages?.map { it.toOcrDocument() }?.filter { !it.isTextRecognized } ?: emptyList()
    }

    /** Whether a page of the document carries a placed signature. */
    fun hasSignature(): Boolean =
        documentManager.repository.getDocumentPageIds(documentPath)?.any { it.signatures.isNotEmpty() } == true

    /**
     * Returns false for a missing document or page list.
     */
    fun hasRecognizedPages(): Boolean {
        val doc = documentManager.getDocument(documentPath) ?: return false
        return doc.pages?.any { it.hasTextRecognized() } ?: false
    }

    /** The "more" dialog's protect entry: the document screen's lock acts on the document. */
    val protectRequests = SingleEventLiveData<Document2>()

    fun onProtectDocRequest(document: Document2) {
        protectRequests.postValue(document)
    }

    val shareSheetEvents = SingleEventLiveData<SharableDoc>()

    /** The share entry: the document's sharable form goes to the share sheet. */
    fun onShareClicked() {
        // Nothing is emitted when the repository has no sharable form of the document.
        launch(Dispatchers.Main) { documentManager.repository.getSharableDoc(documentPath)?.let { shareSheetEvents.value = it } }
    }

    fun onRequestMode(stateToChange: DocPreviewState) {
        launch(Dispatchers.Main) {
            previewStateLive.value = stateToChange
        }
    }

    fun openMultiDocDialog() {
        launch(Dispatchers.Main) {
            multiDocEventsLive.value = Unit
        }
    }

    /**
     * Opening the stream with append false truncates the page's cropped image file before
     * compressing. use closes the stream even if compress throws.
     */
    private suspend fun reWriteCroppedImageFile(
        pageId: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ) {
        val file = documentManager.repository.getPageCroppedImageFile(pageId)
        FileOutputStream(file, false).use { stream ->
            bitmap.compress(format, quality, stream)
        }
    }

    /** The text switch was turned on: one page is recognized at once; for several the page-count sheet asks (multiDocEvents). */
    fun checkDocSize() {
        val pageCount = pagesLiveData.value?.size ?: return
        // An unloaded list does nothing. A single page is recognised at once; with no sheet answer
        // stored, recognize covers the whole stored list, which here is that one page.
        if (pageCount > 1) openMultiDocDialog() else recognize(true, pageIndex)
    }

    /**
     * Stores the sheet's choice, then calls recognize. recognize's own main-dispatcher coroutine
     * runs after this one, reads the mode and clears it; NONE ends recognition there.
     */
    fun recognizeWithMode(mode: RecognizeMode) {
        launch(Dispatchers.Main) {
            recognizeModeLive.value = mode
            recognize(true)
        }
    }

    // returns to the screen the preview was opened from
    private fun navigateBack() {
        // Ordinal 0 closes through closeEvents and ordinal 1 finishes through finishEvents; any
        // other ordinal emits nothing.
        when (openFromScreen.ordinal) {
            0 -> closeEventsLive.value = Unit
            1 -> finishEventsLive.value = Unit
        }
    }

    /**
     * Needs pageHighlight to hold a value, which loadHighlights provides. The scaled paths are
     * stored under the id loaded there.
     */
    private suspend fun saveHighlightInDb(scaledHighlights: List<HighlightPathAction2>) {
        val page = currentPage ?: return
        val data = pageHighlight.value ?: return
        highlightManager.createOrUpdatePageHighlight(page.pageId, HighlightData(data.id, scaledHighlights))
    }

    fun switchLabelState(state: TextLabelState) {
        launch(Dispatchers.Main) {
            labelStateLive.value = state
        }
    }

    /**
     * Sets the document state and republishes the list with each item's initialSelection
     * recomputed. Only TEXT gives selections: with selectedIndex null every page gets one,
     * otherwise only that index does. For example, TEXT with 3 pages and selectedIndex 1 marks
     * page 1 alone, while IMAGE, RECOGNIZING and SELECTION_CLEAR clear all three. It must run on
     * the main thread because it uses setValue.
     */
    fun switchToMode(docState: DocState, pages: List<DocumentPageDataItem>, selectedIndex: Int?) {
        if (Timber.treeCount > 0) {
            Timber.d("switchToMode $docState")
        }
        docStateLive.value = docState
        val state = when (docState) {
            DocState.IMAGE, DocState.RECOGNIZING -> PageState.IMAGE
            DocState.TEXT -> PageState.TEXT
            DocState.SELECTION_CLEAR -> PageState.HIDDEN_TEXT
        }
        if (Timber.treeCount > 0) {
            Timber.d("applyTextRecognize updatePagesWithNewMode $state")
        }
        pagesLive.value = pages.mapIndexed { index, item ->
            item.copy(
                ocrResult = item.ocrResult.copy(
                    initialSelection = if (state == PageState.TEXT && (selectedIndex == null || index == selectedIndex)) {
                        TextSelection(-1, -1)
                    } else {
                        null
                    }
                )
            )
        }
    }

    @JvmField
    val refreshAdapterEvents = SingleEventLiveData<Filter>()

    fun logFilterSelected(filter: Filter) {
        val event = FilterSelectedEvent(
            FilterSelectedEvent.Source.DocEdit,
            com.google.crypto.tink.internal.u.toDocumentFilter(filter),
            isRotating.get()
        )
        AnalyticsManager.tracker.track(event)
    }

    override fun documentPath(): Path = documentPath

    // the page list is reloaded from storage after an edit
    override suspend fun save(): Boolean {
        updatePages()
        return true
    }

    override fun getPageCount(): Int = pageIndex

    /**
     * Also reports busy while the processing flag is set, during a highlight save or an image
     * import.
     */
    override val isBusy: Boolean get() {
        return super.isBusy || isProcessingLive.value == true
    }

    override fun onCleared() {
        // Stops any recognition still running when the model is cleared.
        textRecognizer.cancelRecognition(false)
        lastLoadJob?.dispose()
    }

    override fun renameFile(name: String, action: RenameAction, needDrop: Boolean) {
        launch {
            // The rename is stored first; the reload then posts the renamed document, which
            // documentNameLiveData follows.
            documentManager.rename(documentPath, name)
            updatePages()
        }
    }

    override fun onFilterChanged(oldFilter: DocumentFilter, newFilter: DocumentFilter) {
        val event = FilterChangedEvent(
            FilterChangedEvent.Source.DocEdit,
            oldFilter,
            newFilter,
            isRotating.get()
        )
        AnalyticsManager.tracker.track(event)
    }

    /**
     * In this model, applying a filter only tracks the reset button press, with the filter mapped
     * for analytics.
     */
    override fun applyFilter(filter: Filter) {
        val event = ResetAdditionalSettingsButtonPressedEvent(
            ResetAdditionalSettingsButtonPressedEvent.Source.DocEdit,
            com.google.crypto.tink.internal.u.toDocumentFilter(filter)
        )
        AnalyticsManager.tracker.track(event)
    }

    override fun onSettingChanged(
        selectedSetting: AdditionalDocSettingsChangedEvent.ChangedSetting,
        filter: DocumentFilter
    ) {
        val event = AdditionalDocSettingsChangedEvent(
            AdditionalDocSettingsChangedEvent.Source.DocEdit,
            selectedSetting,
            filter,
            isRotating.get()
        )
        AnalyticsManager.tracker.track(event)
    }

    /**
     * Reads the document afresh, posts it, builds one item per stored page and republishes the
     * list under the current DocState with no single selected page, so in TEXT state every page
     * gets its selection. A missing document leaves everything as it was.
     */
    suspend fun updatePages() {
        val doc = documentManager.getDocument(documentPath) ?: return
        documentLive.postValue(doc)
        val pages = doc.pages
        val items = List(pages.size) { createPageDataItem(pages[it]) }
        withContext(Dispatchers.Main) {
            switchToMode(currentDocState(), items, null)
        }
    }

    override fun applyRename(action: RenameAction) {
    }

    /**
     * Stores the highlights drawn on the current page: [factor] turns the draw view's coordinates
     * into the image's. The page image is redrawn with them and the pages reload.
     */
    fun onFinishHighlightDrawing(factor: Float, actions: List<HighlightPathAction2>, paint: HighlightPaint) {
        launch(Dispatchers.Main) {
            val page = currentPage ?: return@launch
            // The busy flag covers the bitmap load and the save, and isBusy reads it.
            processingLive.value = true
            pageBitmapLiveData = withContext(Dispatchers.IO) { loadPageBitmap(page) }
            // The stored highlight of the page gives the id the new lines are saved under.
            loadHighlights(1f)
            // The save reads pageBitmapLiveData and pageHighlight, both set just above, so the
            // load must precede it.
            withContext(Dispatchers.IO) { savePageHighlight(factor, actions, paint) }
            processingLive.value = false
            AnalyticsManager.tracker.track(DocumentHighlightedEvent(DocumentHighlightedEvent.Source.DocEdit))
            updatePages()
        }
    }

    private val featureEventsLive = SingleEventLiveData<DocumentPreviewFeature>()
    val featureEvents = featureEventsLive

    /** Gives the screen back [feature], which an editing tool held while it was open. */
    fun enableFeature(feature: DocumentPreviewFeature) {
        featureEventsLive.value = feature
    }

    /** Asks the screen to add a page through [variant]: the camera, or the image picker. */
    fun onRequestAddPage(variant: AddPageVariant) {
        addPageEventsLive.value = variant
    }

    /** The picked images, whole, become the document's last pages; each counts as a scan. */
    fun importImages(uris: List<Uri>) {
        // setValue here means importImages must be called on the main thread.
        processingLive.value = true
        // For example, with 3 pages before importing 2 images, first is 3, so after the reload the
        // preview stands on the first imported image.
        val first = pagesLiveData.value?.size ?: 0
        // Images are added one after another, in uri order, on the IO dispatcher.
        val job = launch(Dispatchers.IO) { uris.forEach { uri -> addImagePage(uri) } }
        pictureJobs.add(job)
        // invokeOnCompletion fires on a normal end, a failure or a cancellation, so the page index
        // and list are refreshed in each case.
        job.invokeOnCompletion {
            launch(Dispatchers.Main) {
                processImagesJobDone(this@DocumentPreviewViewModel, job)
                pageIndex = first
                updatePages()
            }
        }
    }

    private suspend fun addImagePage(uri: Uri) {
        // A PdfProcessor is fetched from Koin on each call.
        get<PdfProcessor>().processImage(documentPath, uri, isHdModeEnabled = false, increaseUsageCount = true)
    }

    /**
     * Turns [page] a quarter clockwise through the base class's pending rotation; a page with highlights or signatures
     * first asks to drop them (the rotating drop mode's dialog, whose OK pauses editing).
     */
    fun rotatePage(page: DocumentPage) {
        currentPage = page
        pendingRotation = true
        // Either a non-empty highlight list or a highlight set sends the page to the editor for
        // confirmation. Otherwise editing pauses at once, with pendingRotation already set.
        if (page.highlights.isNotEmpty() || page.highlightSet != null) onEditorRequest(page, EditorMode.Rotate) else pauseEditing()
    }
}
