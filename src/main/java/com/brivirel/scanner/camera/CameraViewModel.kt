package com.brivirel.scanner.camera

import android.app.Application
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.ktandroid.arch.DistinctObserver
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.DocumentDeletedAnalyticsEvent
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent.Method as DocumentDeletedEventMethod
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent.Source as DocumentDeletedEventSource
import com.brivirel.scanner.analytics.event.ScanEvent.Method as ScanEventMethod
import com.brivirel.scanner.analytics.event.ScanModeChangedEvent.Source as ScanModeChangedEventSource
import com.brivirel.scanner.analytics.event.ScanSaveEvent.DocumentType as ScanSaveEventDocumentType
import com.brivirel.scanner.analytics.event.ScanSaveEvent.Method as ScanSaveEventMethod
import com.brivirel.scanner.analytics.event.ScanSaveEvent.Source as ScanSaveEventSource
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter
import com.brivirel.scanner.analytics.event.enum_.DocumentFlashLightMode
import com.brivirel.scanner.analytics.event.enum_.ScanMode
import com.brivirel.scanner.basescanner.jobScoped.JobScopedViewModel
import com.brivirel.scanner.camera.repository.CameraRepository
import com.brivirel.scanner.camera.tips.CameraTips
import com.brivirel.scanner.camera.tools.FilterLiveData
import com.brivirel.scanner.camera.tools.FlashLiveData
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.camera.tools.ModeLiveData
import com.brivirel.scanner.camera.tools.ToggleLiveData
import com.brivirel.scanner.camera.unsaved.CameraDirection
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.documents.DocumentCreator
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.PageOrder
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.PageImage
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.limits.ScanLimits
import com.brivirel.scanner.notifications.retain.RetainNotifications
import com.brivirel.scanner.ocr.RecognitionListener
import com.brivirel.scanner.ocr.TextRecognizer
import com.brivirel.scanner.premium.PremiumGate
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameListener
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.settings.PreferenceSettings
import com.brivirel.scanner.settings.Settings
import com.brivirel.scanner.tips.PopupTipType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * This is the camera screen state. It holds the pages of currentDocument and tracks in repository
 * which page ids were already present when the document was loaded.
 */
class CameraViewModel(
    application: Application,
    private val pageLimits: ScanLimits,
    private var currentDocument: Path?,
    private val initialDocument: Path,
    private val openFrom: OpenFromDoc,
    private val startPageCount: Int
) : JobScopedViewModel(application), KoinComponent, RecognitionListener, RenameListener {

    var scanMethod: ScanEventMethod? = null
    var isDocumentHasPassword: Boolean = false
    var isProcessingPicture: Boolean = false
    val abTestFlag: Boolean = get<SegmentConfig>().freeOCR
    var firstLoad: Boolean = true
    var cameraMode = CameraMode.CAMERA
    private var retakePageIndex = -1
    private val settings: Settings = get()
    private var repository = CameraRepository()

    private val textRecognizer: TextRecognizer by lazy { get<TextRecognizer>() }
    private val documentNavigator: DocumentNavigator = get { parametersOf(this) }
    val documentCreator: DocumentCreator by lazy { get<DocumentCreator>() }

    private val pagesLivaData = MutableLiveData<List<PageImage>>()
    val pages: LiveData<List<PageImage>> = pagesLivaData

    /**
     * The initial flash mode is read from the "flash" preference by constant name. It is OFF when
     * nothing is stored.
     */
    private val flashModeLiveData: MutableLiveData<AndroidCamera.Flash> = kotlinx.coroutines.d0.while_(
        (settings as PreferenceSettings).preferences.sharedPreferences.getString("flash", null)
            ?.let { AndroidCamera.Flash.valueOf(it) } ?: AndroidCamera.Flash.OFF
    )
    val flashMode: LiveData<AndroidCamera.Flash> = flashModeLiveData
    val autoCaptureTool = ModeLiveData(settings)
    val detectorTool = FlashLiveData(settings)
    val cameraTool = FilterLiveData(settings)
    val hdModeState = ToggleLiveData(settings)
    private val saveEventAlias = SingleEventLiveData<Unit>()
    val saveEvent: SingleEventLiveData<Unit> = saveEventAlias
    private val publicStateAlias = SingleEventLiveData<Unit>()
    val publicState: SingleEventLiveData<Unit> = publicStateAlias
    private val documentStateAlias = SingleEventLiveData<Path>()
    val documentState: SingleEventLiveData<Path> = documentStateAlias
    private val directionStateAlias = SingleEventLiveData<Unit>()
    val directionState: SingleEventLiveData<Unit> = directionStateAlias
    private val reorderStateAlias = SingleEventLiveData<Unit>()
    val reorderState: SingleEventLiveData<Unit> = reorderStateAlias
    private val hintStateAlias = SingleEventLiveData<Unit>()
    val hintState: SingleEventLiveData<Unit> = hintStateAlias

    private val autoCaptureLiveData = MutableLiveData<Boolean>()
    val autoCapture: MutableLiveData<Boolean> = autoCaptureLiveData
    private val detectStateAlias = SingleEventLiveData<Unit>()
    val detectState: SingleEventLiveData<Unit> = detectStateAlias
    private val detectingLiveData: MutableLiveData<Boolean> = kotlinx.coroutines.d0.while_(false)
    val detecting: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(detectingLiveData, DistinctObserver(this))
    }
    private val popupStateAlias = SingleEventLiveData<Unit>()
    val popupState: SingleEventLiveData<Unit> = popupStateAlias
    val closeState = SingleEventLiveData<Unit>()
    private val refreshStateAlias = SingleEventLiveData<Unit>()
    val refreshState: SingleEventLiveData<Unit> = refreshStateAlias
    private val errorStateAlias = SingleEventLiveData<Unit>()
    val errorState: SingleEventLiveData<Unit> = errorStateAlias
    private val messageStateAlias = SingleEventLiveData<Unit>()
    val messageState: SingleEventLiveData<Unit> = messageStateAlias

    private val pageModeLiveData = MutableLiveData<DetectPagesTabMode>()
    val pageMode: MutableLiveData<DetectPagesTabMode> = pageModeLiveData

    private val processPictureJobs by lazy { mutableSetOf<Job>() }

    private val retakingLiveData: MutableLiveData<Boolean> = kotlinx.coroutines.d0.while_(false)
    val retaking: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(retakingLiveData, DistinctObserver(this))
    }

    private val notifications: RetainNotifications = get()

    val tipsViewModel: CameraTips by inject()

    private val detectModeLiveData = MutableLiveData<DetectPagesTabMode>()
    val detectMode: LiveData<DetectPagesTabMode> = detectModeLiveData

    private val saveStateAlias = SingleEventLiveData<Unit>()
    val saveState: SingleEventLiveData<Unit> = saveStateAlias
    private val deleteStateAlias = SingleEventLiveData<Unit>()
    val deleteState: SingleEventLiveData<Unit> = deleteStateAlias
    private val renameStateAlias = SingleEventLiveData<Unit>()
    val renameState: SingleEventLiveData<Unit> = renameStateAlias

    private val premiumGate: PremiumGate = get()

    var pendingStart = true

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view model, so
     * hintRunnable runs on that thread.
     */
    private val handler = Handler()
    private val hintRunnable = Runnable { hintStateAlias.break_(Unit) }

    val currentDetectMode: DetectPagesTabMode
        get() = detectMode.value ?: DetectPagesTabMode.Single

    fun setScanStrategy(mode: DetectPagesTabMode) {
        launch {
            detectModeLiveData.value = mode
        }
    }

    fun setScanStrategyFromUnsavedDialog(mode: DetectPagesTabMode, isTarget: Boolean) {
        launch {
            detectModeLiveData.value = mode
        }
    }

    fun setAutoCaptureEnabled(enabled: Boolean) {
        retakingLiveData.const_(enabled)
        // The Scan event is tracked only when enabling. The method defaults to Shutter when
        // scanMethod is unset.
        if (enabled) {
            AnalyticsManager.track(
                ScannerAnalyticsEvent(
                    "Scan", mapOf(
                        "Auto-Capture" to if (autoCaptureTool.value == true) "yes" else "no",
                        "Filter" to getDocumentFilter(),
                        "Flashlight" to getFlashLightMode().name,
                        "Method" to (scanMethod ?: ScanEventMethod.Shutter).name,
                        "Scan Mode" to com.bumptech.glide.d.throws_(currentDetectMode),
                        "Scan Quality" to com.bumptech.glide.d.default_(hdModeState.value as HDMode)
                    )
                )
            )
        }
    }

    fun resumeDetection() {
        launch {
        }
    }

    fun onRequestPauseDetection() {
        launch {
        }
    }

    fun onRequestResumeDetection() {
        launch {
        }
    }

    fun onRequestPopupShow(type: PopupTipType) {
        launch {
        }
    }

    fun startHintTimer() {
        // The hint is scheduled only in Multi mode with at least one page, while
        // previewMultiTipPref is set and the quality tip has not been shown.
        if (currentDetectMode == DetectPagesTabMode.Multi && getPageCount() >= 1) {
            if (tipsViewModel.previewMultiTipPref && !tipsViewModel.qualityTipDisplayed) {
                handler.removeCallbacks(hintRunnable)
                // Existing callbacks are removed first, so repeated calls restart the 10-second
                // delay instead of queuing several hints.
                handler.postDelayed(hintRunnable, 10000L)
            }
        }
    }

    fun cancelHintTimer() {
        handler.removeCallbacks(hintRunnable)
    }

    fun switchToCameraModeWithOpenPreview() {
        launch {
        }
    }

    fun saveDocument() {
        launch {
        }
    }

    fun logMultiScanHint() {
        AnalyticsManager.tracker.track(
            DocumentActionEvent(
                "Multi Scan Hint Displayed",
                singletonMap("Number of pages", getPageCount())
            )
        )
    }

    fun logScanSave(count: Int, source: ScanSaveEventSource, scanMode: ScanMode?) {
        AnalyticsManager.tracker.track(
            ScannerAnalyticsEvent(
                autoCaptureTool.value == true,
                getDocumentFilter(),
                getFlashLightMode(),
                ScanSaveEventMethod.Shutter,
                count,
                if (currentDetectMode == DetectPagesTabMode.BusinessCard) {
                    ScanSaveEventDocumentType.BusinessCard
                } else {
                    ScanSaveEventDocumentType.Document
                },
                scanMode ?: repository.scanMode ?: ScanMode.MultiScan,
                source
            )
        )
    }

    fun unsavedDocSaveEvent(mode: ScanMode, count: Int) {
        launch {
        }
    }

    fun getFlashLightMode(): DocumentFlashLightMode {
        // A null value, before any flash mode is set, is reported as Off, like every mode other
        // than ON and AUTO.
        return when (flashMode.value) {
            AndroidCamera.Flash.ON -> DocumentFlashLightMode.On
            AndroidCamera.Flash.AUTO -> DocumentFlashLightMode.Auto
            else -> DocumentFlashLightMode.Off
        }
    }

    fun getScanModeSource(): ScanModeChangedEventSource? = when (openFrom) {
        OpenFromDoc.BusinessCard -> ScanModeChangedEventSource.BusinessCard
        OpenFromDoc.DocumentPreview -> ScanModeChangedEventSource.Document
        OpenFromDoc.CameraDocPreview -> ScanModeChangedEventSource.Preview
        // Opening from nowhere has no mode-change source.
        OpenFromDoc.None -> null
    }

    fun getDocumentFilter(): DocumentFilter {
        // This when has no else branch, so a new Filter value must be mapped here or the code will
        // not compile.
        return when ((settings as PreferenceSettings).getDefaults().filter) {
            Filter.ORIGINAL -> DocumentFilter.NoFilter
            Filter.AUTO -> DocumentFilter.Color
            Filter.BLACK_WHITE -> DocumentFilter.BlackWhite
            Filter.GRAYSCALE -> DocumentFilter.Grayscale
        }
    }

    suspend fun loadDocPages(path: Path): List<PageImage> {
        return documentNavigator.pageStore.getPages(path).map {
            PageImage(it.id, it.image)
        }
    }

    override fun getLiveData(): LiveData<*> = publicState

    suspend fun updateDocPageImages(path: Path) {
        val allPages = loadDocPages(path)

        setPages(allPages)
        // repository.items is seeded only once, when it is empty and not locked. It then keeps the
        // ids present at that first load, and later loads leave it unchanged.
        if (repository.items.isEmpty() && !repository.isLocked) {
            repository.items.addAll(allPages.map { it.id })
        }
    }

    fun handleDiscardDirection(direction: CameraDirection) {
        when (direction) {
            CameraDirection.WARNING -> {
                if (currentDocument == null) {
                    directionStateAlias.break_(Unit)
                } else {
                    documentStateAlias.break_(currentDocument)
                }
            }

            CameraDirection.HOME -> {
                directionStateAlias.break_(Unit)
            }

            CameraDirection.REORDER -> {
                reorderStateAlias.break_(Unit)
            }

            else -> {
            }
        }
    }

    // Ids of the current pages that are not yet stored in the repository
    fun getPageIdsToShow(): ArrayList<Long> {
        // The ids are copied into a new list, so removeAll never touches the LiveData value. For
        // example, pages [1,2,3,4] with repository items [1,2] give [3,4].
        val zombies = ArrayList<Long>()
        zombies.addAll(pages.value?.let { ArrayList(it).map { page -> page.id } } ?: emptyList())
        zombies.removeAll(repository.items)
        return zombies
    }

    fun resetRepository() {
        // With isLocked false, the next updateDocPageImages reseeds items from the stored pages.
        repository.items.clear()
        repository.isRecording = false
        repository.isLocked = false
        repository.scanMode = null
        repository.isBurst = false
    }

    suspend fun deleteDocument(document: Path) {
        documentNavigator.deleteDocument(document)
        resetRepository()
        currentDocument = null
        // This must follow resetRepository, which clears isLocked. The lock stops the next
        // updateDocPageImages from reseeding repository.items, so pages captured after the delete
        // count as new.
        repository.isLocked = true
        setPages(emptyList())
        // One deleted document frees one unit of the file limit.
        pageLimits.fileLimit = pageLimits.fileLimit - 1
    }

    suspend fun deletePage(pages: List<PageImage>, index: Int, cropper: Path) {
        // An out-of-range index deletes nothing, but the pages are still reloaded from the store.
        pages.getOrNull(index)?.let {
            documentNavigator.pageStore.deletePage(cropper, it.id)
        }

        updateDocPageImages(cropper)
    }

    suspend fun discardPages(direction: CameraDirection?) {
        // This returns without deleting, tracking or navigating when there is no current document
        // or no page list yet.
        val cacheDir = currentDocument ?: return

        val part = pages.value ?: return

        val count = getPageIdsToShow().size
        // If every current page is new, the whole document is deleted. For example, 3 pages with 3
        // new removes the document, while 5 pages with 2 new deletes just those 2 pages.
        if (part.size == count) {
            deleteDocument(cacheDir)
        } else {
            getPageIdsToShow().forEach { id ->
                documentNavigator.pageStore.deletePage(cacheDir, id)
                updateDocPageImages(cacheDir)
            }
        }

        // The stored scan count drops by the number of discarded new pages, whichever branch ran.
        pageLimits.storedScanCount -= count

        val document = documentNavigator.getDocument(cacheDir)
        AnalyticsManager.tracker.track(
            DocumentDeletedAnalyticsEvent(
                DocumentDeletedEventSource.Camera,
                DocumentDeletedEventMethod.CloseCameraWithoutSave,
                count,
                isSecured = document?.isSecured == true
            )
        )

        // A null direction discards without emitting any navigation event.
        direction?.let { handleDiscardDirection(it) }
    }

    fun discardPagesWithDirection(direction: CameraDirection) {
        launch {
            discardPages(direction)
        }
    }

    fun discardPagesWithRefresh() {
        launch {
            discardPages(CameraDirection.DOCUMENT)
            // refreshState fires only after discardPages has finished, because both run in the
            // same coroutine.
            refreshStateAlias.break_(Unit)
        }
    }

    override fun onCleared() {
        super.onCleared()

        textRecognizer.cancelRecognition(false)
        // Every tracked picture job is cancelled and the set is emptied when the view model is
        // cleared.
        processPictureJobs.run {
            forEach { it.cancel(null) }
            clear()
        }
    }

    fun setPages(pages: List<PageImage>) {
        if (currentDetectMode == DetectPagesTabMode.BusinessCard && pages.isNotEmpty() && !firstLoad) {
            launch {
            }
        }

        // Only the first non-empty call after the initial load sets isBurst and records the scan
        // mode from the current detect mode. Later calls keep that mode until resetRepository.
        if (!firstLoad && pages.isNotEmpty() && !repository.isBurst) {
            repository.isBurst = true
            repository.scanMode = com.bumptech.glide.d.throws_(currentDetectMode)
        }

        // firstLoad is cleared on every call, so the initial load can never mark a burst.
        firstLoad = false

        pagesLivaData.break_(pages)
    }

    fun getPageCount() = pages.value?.size ?: 0

    // Swaps the page at the given position with the last one, then removes the old page
    suspend fun reOrderWithChangeLastElement(pages: ArrayList<PageImage>, position: Int) {
        // With no current document nothing is reordered or deleted.
        val document = currentDocument ?: return

        val order = ArrayList<PageOrder>()

        // For example, with 4 pages and position 1, the page at 1 gets order 3, the page at 3 gets
        // order 1, and pages 0 and 2 keep their index.
        pages.forEachIndexed { index, item ->
            when {
                index == position -> order.add(PageOrder(item.id, pages.size - 1))
                index == pages.size - 1 -> order.add(PageOrder(item.id, position))
                else -> order.add(PageOrder(item.id, index))
            }
        }

        documentNavigator.pageStore.reorder(document, order)

        // The in-memory list is not reordered, so pages[position] is still the old page, and that
        // is the one deleted.
        deletePage(pages, position, document)
    }

    override fun close(data: RenameAction) {
        launch {
        }
    }

    override fun renameDocument(name: String, type: RenameAction, title: Boolean) {
        launch {
        }
    }

    fun refreshDocument() {
        launch {
        }
    }

    override fun finishSaving(path: DocType) {
        launch {
        }
    }

    suspend fun postCurrentPageImagesWithNew(images: List<PageImage>) {
        val curPages = pagesLivaData.value ?: emptyList()
        val allPages = ArrayList<PageImage>(curPages.size + images.size).apply {
            addAll(curPages)
            addAll(images)
        }

        // This is the last position in the combined list, the one reOrderWithChangeLastElement
        // swaps with retakePageIndex.
        val index = allPages.size - 1

        when {
            // Retake branches run only when a retake index is set and the new last index differs
            // from it. Otherwise the images are simply appended.
            cameraMode == CameraMode.RETAKE_CARD && retakePageIndex != -1 && index != retakePageIndex -> {
                reOrderWithChangeLastElement(allPages, retakePageIndex)
            }
            cameraMode == CameraMode.RETAKE && retakePageIndex != -1 && index != retakePageIndex -> {
                reOrderWithChangeLastElement(allPages, retakePageIndex)
                switchToCameraModeWithOpenPreview()

                AnalyticsManager.tracker.track(DocumentActionEvent("New Page Retaken"))
            }
            else -> {
                setPages(allPages)

                // In Single mode every capture that leaves pages opens the preview.
                if (allPages.isNotEmpty() && currentDetectMode == DetectPagesTabMode.Single) {
                    switchToCameraModeWithOpenPreview()
                }
            }
        }
    }

    suspend fun createNewDoc(): Path {
        // Business card mode creates a BusinessCard document, and every other mode creates a
        // default one.
        val path = if (currentDetectMode != DetectPagesTabMode.BusinessCard) {
            documentCreator.createDocument()
        } else {
            documentCreator.createDocument(type = DocType.BusinessCard)
        }

        // Later discards, reorders and deletes act on this path.
        currentDocument = path

        return path
    }
}
