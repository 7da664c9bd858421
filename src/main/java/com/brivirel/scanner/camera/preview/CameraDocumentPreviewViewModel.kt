package com.brivirel.scanner.camera.preview

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.GpuFilter
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter as DocFilter
import com.brivirel.ktandroid.arch.DistinctObserver
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.AdditionalDocSettingsChangedEvent
import com.brivirel.scanner.analytics.event.BackToCameraEvent
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.analytics.event.DocumentEvent
import com.brivirel.scanner.analytics.event.FilterChangedEvent
import com.brivirel.scanner.analytics.event.FilterSelectedEvent
import com.brivirel.scanner.analytics.event.OpenUrlResetSettingsEvent
import com.brivirel.scanner.analytics.event.ResetAdditionalSettingsButtonPressedEvent
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter
import com.brivirel.scanner.camera.preview.adapter.PageImageItem
import com.brivirel.scanner.camera.repository.CameraState
import com.brivirel.scanner.camera.repository.CameraState as CameraRepository
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Document2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.app.R
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.editor.state.EditorState
import com.brivirel.scanner.editor.state.EditorStateShare
import com.brivirel.scanner.editor.state.PreviewEditMode
import com.brivirel.scanner.editor.state.PreviewEditTool
import com.brivirel.scanner.editor.viewModel.BasePreviewEditViewModel
import com.brivirel.scanner.ocr.OcrCallbacks
import com.brivirel.scanner.rename.RenameAction
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Camera preview document view model.
 */
class CameraDocumentPreviewViewModel(
    context: Application,
    private val documentPath: Path,
    private var pageCount: Int
) : BasePreviewEditViewModel(context), OcrCallbacks {

    override fun documentPath(): Path = documentPath

    override fun getPageCount(): Int = pageCount

    /**
     * The docType argument is not used; every call only finishes saving.
     */
    override fun setDocType(docType: DocType) {
        launch {
            finishSaving()
        }
    }

    /**
     * Only the title is applied; type and postOCR are not used here.
     */
    override fun renameFile(fileTitle: String, type: RenameAction, postOCR: Boolean) {
        launch {
            renameDocument(fileTitle = fileTitle)
        }
    }

    /** The document as last loaded by processPages. */
    val document = MutableLiveData<Document2>()

    val documentNameLiveData =
        document.map { document -> document?.name }

    private val rawNameLiveData = MutableLiveData<List<PageImageItem>>()

    private val mediatorNameLiveData = MediatorLiveData<List<PageImageItem>>().apply {
        addSource(rawNameLiveData, DistinctObserver(this as MediatorLiveData<Any?>))
    }

    private val pageInfoEvent = SingleEventLiveData<Unit>()
    val pageInfoEventView: SingleEventLiveData<Unit> get() = pageInfoEvent

    private val filterEvent = SingleEventLiveData<Unit>()
    val filterEventView: SingleEventLiveData<Unit> get() = filterEvent

    private val settingsEvent = SingleEventLiveData<Unit>()
    val settingsEventView: SingleEventLiveData<Unit> get() = settingsEvent

    private val rotateEvent = SingleEventLiveData<Unit>()
    val rotateEventView: SingleEventLiveData<Unit> get() = rotateEvent

    private val cropEvent = SingleEventLiveData<Unit>()
    val cropEventView: SingleEventLiveData<Unit> get() = cropEvent

    private val closeEvent = SingleEventLiveData<Unit>()
    val closeEventView: SingleEventLiveData<Unit> get() = closeEvent

    private val saveEvent = SingleEventLiveData<Unit>()
    val saveEventView: SingleEventLiveData<Unit> get() = saveEvent

    private val renameEvent = SingleEventLiveData<Unit>()
    val renameEventView: SingleEventLiveData<Unit> get() = renameEvent

    private val finishEvent = SingleEventLiveData<Unit>()
    val finishEventView: SingleEventLiveData<Unit> get() = finishEvent

    private val discardEvent = SingleEventLiveData<Unit>()
    val discardEventView: SingleEventLiveData<Unit> get() = discardEvent

    private val shareEvent = SingleEventLiveData<Unit>()
    val shareEventView: SingleEventLiveData<Unit> get() = shareEvent

    private val documentRepository: DocumentRepository by inject()

    //GAP private val pageRepository: PageRepository by inject()

    private val cameraRepository: CameraRepository by inject()

    var cameraState = CameraState()

    //GAP private val textRecognizer by lazy { TextRecognizer(this) }

    /**
     * Property initializers and init blocks run in declaration order, so pageZoomed below is not
     * yet assigned while this block runs.
     */
    init {
        refreshPages()
    }

    private val pageZoomed = AtomicBoolean(false)

    /**
     * The base class observes finishEvent through this function.
     */
    override fun getLiveData(): LiveData<Unit> = finishEvent

    override fun onFilterChanged(old: DocumentFilter, new: DocumentFilter) {
        AnalyticsManager.tracker.track(
            DocumentEvent(
                FilterChangedEvent.Source.Preview,
                old,
                new,
                isProcessing
            )
        )
    }

    /**
     * Intentionally does nothing for this screen.
     */
    override fun applyRename(action: RenameAction) = Unit

    /**
     * Only records analytics here; no filter is applied to the pages by this method.
     */
    override fun applyFilter(filter: Filter) {
        AnalyticsManager.tracker.track(
            OpenUrlResetSettingsEvent(
                ResetAdditionalSettingsButtonPressedEvent.Source.PagePreview,
                filter.toDocumentFilter()
            )
        )
    }

    override fun onSettingChanged(
        setting: AdditionalDocSettingsChangedEvent.ChangedSetting,
        filter: DocumentFilter
    ) {
        AnalyticsManager.tracker.track(
            ScannerAnalyticsEvent(
                AdditionalDocSettingsChangedEvent.Source.PagePreview,
                setting,
                filter,
                isProcessing
            )
        )
    }

    /**
     * Populates the document pages.
     */
    suspend fun processPages() {
        // If no document exists at documentPath, nothing is loaded and the current pages stay as
        // they are.
        val doc = documentNavigator.getDocument(documentPath)
        doc?.let {
            document.postValue(doc)
            val pages = doc.pages.map {
                val file = it.file
                PageImageItem(
                    id = it.pageId,
                    thumbnailFile = file,
                    imageFile = it.currentFile,
                    page = it.owner,
                    filter = Filter.valueOf(com.bumptech.glide.d.filterName(it)),
                    document = com.bumptech.glide.d.tuneParams(it),
                    modifiedTime = file.lastModified(),
                    highlights = it.highlights.filterNotNull(),
                    highlight = it.highlightSet,
                    callback = { onPageZoomed() },
                )
            }
            // Page updates are published on the main thread, while loading may run elsewhere.
            withContext(Dispatchers.Main) {
                updatePages(pages)
            }
        }
    }

    private suspend fun loadAddedPageIds() =
        listOf<Long>()
            .toMutableList()
            .apply {
                addAll(
                    documentNavigator.repository
                        .getDocumentPageIds(documentPath).orEmpty().sortedBy { it.number }
                        .map { it.id }
                )
                // Result is the repository's page ids in its order, minus every id found in
                // cameraState.items; for example, repository [1, 2, 3] with items [2] gives [1,
                // 3].
                removeAll(cameraState.items)
            }

    private suspend fun deletePage(position: Int) {
        val pages = mediatorNameLiveData.value ?: return
        // A position outside the current list is ignored, and nothing is deleted.
        pages.getOrNull(position) ?: return

        // Removing the last remaining page deletes the whole document
        if (pages.size <= 1) {
            deleteDocument(documentPath)
        } else {
            documentNavigator.repository.removeDocPage(documentPath, pages[position].id)
            // Keeps the selection in range after removal: with 3 pages, deleting index 2 selects
            // index 1, while deleting index 0 or 1 keeps that same index.
            val newIndex = if (position == pages.size - 1) position - 1 else position

            // Edits a copy, so the list currently held by the LiveData is not changed in place
            // before updatePages publishes the new one.
            val updatedList = ArrayList(pages).apply {
                removeAt(position)
            }

            withContext(Dispatchers.Main) {
                updatePages(updatedList, newIndex)
            }
        }
    }

    suspend fun deleteDocument(path: Path) {
        val doc = documentNavigator.getDocument(path)
        // The document is read before deletion so its isSecured flag is still available for the
        // analytics event below.
        documentNavigator.delete(path)
        closeEvent.postValue(Unit)

        // Every deletion sends two events: one for returning to the camera, then one for the
        // deletion itself.
        AnalyticsManager.tracker.track(
            ScannerAnalyticsEvent(
                "Back To Camera",
                singletonMap(
                    "Source",
                    BackToCameraEvent.Source.LastPageDeleted
                )
            )
        )

        AnalyticsManager.tracker.track(
            ScannerAnalyticsEvent(
                DocumentDeletedEvent.Source.Camera,
                DocumentDeletedEvent.Method.ByTrashIconOnPreview,
                0, 1,
                (doc?.isSecured ?: false), null, 0
            )
        )
    }

    fun onDiscardRequest() {
        launch {
            discardRequestAction()
        }
    }

    fun onFilterSelected(filter: Filter) {
        AnalyticsManager.tracker.track(
            DocumentActionEvent(
                FilterSelectedEvent.Source.Preview,
                filter.toDocumentFilter(),
                isProcessing
            )
        )
    }

    private val pageIndexLive = MutableLiveData<Int>()

    /** The pages shown and the one selected. */
    val pages: LiveData<List<PageImageItem>> = mediatorNameLiveData
    val pageIndex: LiveData<Int> = pageIndexLive

    fun updatePages(pages: List<PageImageItem>, index: Int = pageIndexLive.value ?: 0) {
        rawNameLiveData.value = pages
        pageIndexLive.value = index
    }

    /** The pages are read again from the document. */
    fun refreshPages() {
        launch(Dispatchers.IO) {
            processPages()
        }
    }

    private fun onPageZoomed() {
        pageZoomed.set(true)
    }

    private fun Filter.toDocumentFilter(): DocFilter = when (this) {
        Filter.ORIGINAL -> DocFilter.NoFilter
        Filter.AUTO -> DocFilter.Color
        Filter.BLACK_WHITE -> DocFilter.BlackWhite
        Filter.GRAYSCALE -> DocFilter.Grayscale
    }

    /** Saving keeps the captured pages as the document. */
    fun finishSaving() {
        saveEvent.postValue(Unit)
    }

    override suspend fun save(): Boolean {
        finishSaving()
        return true
    }

    override suspend fun storePickedFilter(page: Page2, imageProcessor: GPUImage, filterToApply: GpuFilter) {
        val pages = if (applyToAll) documentNavigator.getPagesOfDocument(documentPath) else listOf(page)
        // The Adjust panel's Apply renders and stores its tune; the filter panel's, its filter.
        if (interfaceMode.value == EditorMode.Brightness) return applyTuneParamsToOtherPages(tuneParams.value?.first ?: return, documentPath.path, pages)
        val filter = selectedFilter.value ?: return
        applyFilterToOtherPages(filter.name, imageProcessor, filterToApply, documentPath.path, pages)
    }

    fun renameDocument(fileTitle: String) {
        documentNavigator.rename(documentPath, fileTitle)
        renameEvent.postValue(Unit)
        // The document is read again: the title shows the new name.
        refreshPages()
    }

    fun discardRequestAction() {
        discardEvent.postValue(Unit)
    }

    fun onDeletePage(position: Int) {
        launch(Dispatchers.IO) {
            deletePage(position)
        }
    }

    /** The filter picked in the color panel; the screen renders it over the current page. */
    val selectedFilter = MutableLiveData<Filter>()

    /** The edit panel that is open (Filter or Brightness), or None. */
    val interfaceMode = MutableLiveData<EditorMode>()

    /** The page the screen shows; negative until the pages are known. */
    var selectedIndex: Int = -1

    /** Whether a filter or tune applies to every page. */
    var applyToAll = true

    /** The pages as listed, and where an edit posts the changed list. */
    val pageItems: LiveData<List<PageImageItem>> get() = pages
    val pageItemsUpdate: MutableLiveData<List<PageImageItem>> get() = rawNameLiveData

    /** The page at [selectedIndex] of the document, kept as the page that edits apply to. */
    fun getCurrentDocument(): Page2? {
        currentPage = documentNavigator.getDocument(documentPath)?.pages?.getOrNull(selectedIndex)
        return currentPage
    }

    /** Opens the filter or tune panel on [page]; the tune starts from the page's values, "apply to all" as its box starts (checked for filters). */
    fun openEditor(page: Page2, mode: EditorMode) {
        currentPage = page
        applyToAll = mode == EditorMode.Filter
        if (mode == EditorMode.Brightness) tuneParams.value = Pair(com.bumptech.glide.d.tuneParams(page), EditorMode.Brightness.name)
        selectedFilter.value = Filter.valueOf(com.bumptech.glide.d.filterName(page))
        interfaceMode.value = mode
    }

    /** The save button: the captured pages stay as the document. */
    fun onRequestSaveDocument() {
        saveDocument()
    }

    fun saveDocument() {
        launch {
            save()
        }
    }

    /** Scanning ends: the screen goes on from the saved document. */
    fun finishScanning() {
        openDocumentEvent.value = documentPath
    }

    /** The saved document to open next. */
    val openDocumentEvent = SingleEventLiveData<Path>()

    /** Drops the captured pages with their document. */
    fun discardPagesWithClearDoc() {
        launch {
            deleteDocument(documentPath)
        }
    }

    /** Turns [page] by a quarter clockwise. */
    fun startRotation(page: Page2) {
        currentPage = page
        pendingRotation = true
        editorState = PreviewEditTool(PreviewEditMode.Rotate)
    }

    /** The edit tool picked in the tool bar. */
    val editStateEvent = SingleEventLiveData<EditorState>()

    /** A tool of the tool bar (filter, tune, rotate, crop) opens on the current page. */
    fun setOverlayDropMode(itemId: Int) {
        editStateEvent.value = when (itemId) {
            R.id.preview_tool_crop -> EditorStateShare
            R.id.preview_tool_tune -> PreviewEditTool(PreviewEditMode.Tune)
            R.id.preview_tool_rotate -> PreviewEditTool(PreviewEditMode.Rotate)
            else -> PreviewEditTool(PreviewEditMode.Filter)
        }
    }

    /** The apply-to-all box: a tune applies to the other pages too. */
    fun onAutoTune(pageIndex: Int, isChecked: Boolean) {
        selectedIndex = pageIndex
        applyToAll = isChecked
    }

    /** Back on the review: the unsaved-document question. */
    fun checkPageChanged() {
        rotateEvent.value = Unit
    }

    /** Commits the pending rotation and reloads the pages. */
    fun applyRotation() {
        pauseEditing()
        refreshPages()
    }
}
