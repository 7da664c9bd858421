package com.brivirel.scanner.camera

import android.app.Application
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.scanner.settings.ImageFilter
import com.brivirel.ktandroid.arch.DistinctObserver
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.analytics.event.ScanSaveEvent
import com.brivirel.scanner.analytics.event.enum_.ScanQuality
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
import com.brivirel.scanner.basescanner.jobScoped.JobScopedAndroidViewModel
import com.brivirel.scanner.camera.repository.CameraState
import com.brivirel.scanner.camera.tips.CameraPopupTipsPrefs
import com.brivirel.scanner.camera.tools.FilterLiveData
import com.brivirel.scanner.camera.tools.FlashLiveData
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.camera.tools.ModeLiveData
import com.brivirel.scanner.camera.tools.ToggleLiveData
import com.brivirel.scanner.camera.unsaved.CameraDirection
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.detector.bounds.detectStrategy.toScanMode
import com.brivirel.scanner.documents.DocumentCreator
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.PageOrder
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.PageImage
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.limits.ScanLimitPolicy as ScanLimits
import com.brivirel.scanner.notifications.retain.RetainNotification
import com.brivirel.scanner.notifications.retain.Scheduler as RetainNotifications
//GAP import com.brivirel.scanner.ocr.RecognitionListener
//GAP import com.brivirel.scanner.ocr.TextRecognizer
import com.brivirel.scanner.premium.PremiumManager as PremiumGate
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameCallback
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.tips.PopupTipType
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.entities.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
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
    val openFrom: OpenFromDoc,
    private val startPageCount: Int
) : JobScopedAndroidViewModel(application), KoinComponent, RenameCallback /*GAP , RecognitionListener */ {

    var scanMethod: ScanEventMethod? = null
    var isDocumentHasPassword: Boolean = false
    var isProcessingPicture: Boolean = false
    val abTestFlag: Boolean = get<SegmentConfig>().freeOCR
    var firstLoad: Boolean = true
    var cameraMode = CameraMode.CAMERA
    private var retakePageIndex = -1
    /** The side of the card being scanned again: 0 the front, 1 the back. */
    val cardSide: Int get() = retakePageIndex
    var repository = CameraState()

    //GAP private val textRecognizer: TextRecognizer by lazy { get<TextRecognizer>() }
    private val documentNavigator: DocumentNavigator = get { parametersOf(this) }
    val documentCreator: DocumentCreator by lazy { get<DocumentCreator>() }
    private val documentRepository: DocumentRepository by inject()

    private val pagesLivaData = MutableLiveData<List<PageImage>>()
    val pages: LiveData<List<PageImage>> = pagesLivaData

    /**
     * The page being taken again: the camera opened with a page index from the review screen starts in retake mode, from
     * the business-card screen in card retake mode (the index is the card's side).
     */
    val retakePage = SingleEventLiveData<Int>()
    init {
        if ((openFrom == OpenFromDoc.CameraDocPreview || openFrom == OpenFromDoc.BusinessCard) && startPageCount != -1) {
            cameraMode = if (openFrom == OpenFromDoc.BusinessCard) CameraMode.RETAKE_CARD else CameraMode.RETAKE
            retakePageIndex = startPageCount
            retakePage.postValue(startPageCount)
        }
    }

    /**
     * The initial flash mode is read from the "flash" preference by constant name. It is OFF when
     * nothing is stored.
     */
    private val flashModeLiveData: MutableLiveData<AndroidCamera.Flash> = MutableLiveData(
        get<AppSettings>().helper.prefs.getString("flash", null)
            ?.let { AndroidCamera.Flash.valueOf(it) } ?:
        AndroidCamera.Flash.OFF
    )
    val flashMode: LiveData<AndroidCamera.Flash> = flashModeLiveData
    private val appSettings: AppSettings = get()
    val autoCaptureTool = ModeLiveData(appSettings)
    val detectorTool = FlashLiveData(appSettings)
    val cameraTool = FilterLiveData(appSettings)
    val hdModeState = ToggleLiveData(appSettings)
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

    // Starts from the auto-capture setting, which the shutter's auto/manual button toggles.
    private val autoCaptureLiveData = MutableLiveData<Boolean>(appSettings.isAutoCaptureEnable)
    val autoCapture: MutableLiveData<Boolean> = autoCaptureLiveData
    private val detectStateAlias = SingleEventLiveData<Unit>()
    val detectState: SingleEventLiveData<Unit> = detectStateAlias
    private val detectingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val detecting: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(detectingLiveData, DistinctObserver(this as MediatorLiveData<Any?>))
    }
    private val popupStateAlias = SingleEventLiveData<Unit>()
    val popupState: SingleEventLiveData<Unit> = popupStateAlias
    val closeState = SingleEventLiveData<Boolean>()
    private val refreshStateAlias = SingleEventLiveData<Boolean>()
    val refreshState: SingleEventLiveData<Boolean> = refreshStateAlias
    private val errorStateAlias = SingleEventLiveData<Unit>()
    val errorState: SingleEventLiveData<Unit> = errorStateAlias
    private val messageStateAlias = SingleEventLiveData<Unit>()
    val messageState: SingleEventLiveData<Unit> = messageStateAlias

    private val pageModeLiveData = MutableLiveData<DetectPagesTabMode>()
    val pageMode: MutableLiveData<DetectPagesTabMode> = pageModeLiveData

    private val processPictureJobs by lazy { mutableSetOf<Job>() }

    private val retakingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val retaking: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(retakingLiveData, DistinctObserver(this as MediatorLiveData<Any?>))
    }

    private val notifications: RetainNotifications = get()

    val tipsViewModel: CameraPopupTipsPrefs by inject()

    // A card retake scans in business-card mode.
    private val detectModeLiveData =
        if (cameraMode == CameraMode.RETAKE_CARD) MutableLiveData(DetectPagesTabMode.BusinessCard) else MutableLiveData(DetectPagesTabMode.Single)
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
    private val hintRunnable = Runnable { hintStateAlias.postValue(Unit) }

    val currentDetectMode: DetectPagesTabMode
        get() = detectMode.value ?: DetectPagesTabMode.Single

    fun setScanStrategy(mode: DetectPagesTabMode) {
        launch {
            detectModeLiveData.postValue(mode)
        }
    }

    fun setScanStrategyFromUnsavedDialog(mode: DetectPagesTabMode, isTarget: Boolean) {
        launch {
            detectModeLiveData.postValue(mode)
        }
    }

    fun setAutoCaptureEnabled(enabled: Boolean) {
        autoCaptureLiveData.postValue(enabled)
        // The Scan event is tracked only when enabling. The method defaults to Shutter when
        // scanMethod is unset.
        if (enabled) {
            AnalyticsManager.tracker.track(
                ScannerAnalyticsEvent(
                    "Scan", mapOf(
                        "Auto-Capture" to if (autoCapture.value == true) "yes" else "no",
                        "Filter" to getDocumentFilter(),
                        "Flashlight" to getFlashLightMode().name,
                        "Method" to (scanMethod ?: ScanEventMethod.Shutter).name,
                        "Scan Mode" to currentDetectMode.toScanMode(),
                        "Scan Quality" to ScanQuality.values()[(hdModeState.value as HDMode).ordinal]
                    )
                )
            )
        }
    }

    /** The tip the camera screen shows next, and whether HD quality is offered with it. */
    val popupTip = SingleEventLiveData<PopupTipType>()
    val hdQualityFlag = MutableLiveData<Boolean>()

    /** Detection runs again (a popup, dialog or capture that paused it is over). */
    fun resumeDetection() {
        launch {
            detectingLiveData.postValue(true)
        }
    }

    fun pauseDetection() {
        launch {
            detectingLiveData.postValue(false)
        }
    }

    /** A dialog over the camera is shown (true) or gone (false); the screen pauses or resumes detection. */
    val overlayShown = SingleEventLiveData<Boolean>()

    /** A dialog over the camera pauses detection while it is open, and resumes it when it closes. */
    fun onRequestPauseDetection() {
        launch {
            overlayShown.postValue(true)
        }
    }

    fun onRequestResumeDetection() {
        launch {
            overlayShown.postValue(false)
        }
    }

    /** Set while a picked HD quality waits for premium to become active. */
    var waitPremiumForHd = false

    /** The HD quality picked without premium is applied once the premium watcher reports premium. */
    fun waitPremiumStatusForHDMode(mode: HDMode) {
        launch {
            waitPremiumForHd = true
            get<PremiumStatusWatcher>().premiumState.collect(PremiumStateCollector(this@CameraViewModel, mode))
        }
    }

    fun onRequestPopupShow(type: PopupTipType) {
        launch {
            runPopupShow(this@CameraViewModel, type)
        }
    }

    fun startHintTimer() {
        // The hint is scheduled only in Multi mode with at least one page, while
        // the preview multi-mode tip and the quality tip have not been shown.
        if (currentDetectMode == DetectPagesTabMode.Multi && getPageCount() >= 1) {
            if (!tipsViewModel.isPreviewMultiModeTipDisplayed && !tipsViewModel.qualityTipDisplayed) {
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

    /** The page of the review screen to open: the last captured one. */
    val openPreview = SingleEventLiveData<Int>()

    /** After a capture or a retake the camera leaves retake mode and the review screen opens on the page. */
    fun switchToCameraModeWithOpenPreview() {
        // On the main thread, after the pages just posted are in place.
        launch(Dispatchers.Main) {
            val index = if (cameraMode.isRetakeMode() && retakePageIndex != -1) retakePageIndex else getPageCount() - 1
            cameraMode = CameraMode.CAMERA
            retakePageIndex = -1
            openPreview.postValue(index)
        }
    }

    /**
     * The captured pages are already stored; saving keeps them in the document, which then opens.
     * The pages count as saved, so leaving the camera no longer asks about them.
     */
    fun saveDocument() {
        launch {
            val path = currentDocument ?: return@launch
            logScanSave(getPageIdsToShow().size, ScanSaveEventSource.FromPreview, null)
            notifications.scheduleNotification(RetainNotification.UnsharedDoc)
            resetRepository()
            currentDocument = null
            setPages(emptyList())
            documentStateAlias.postValue(path)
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
            ScanSaveEvent(
                autoCapture.value == true,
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

    /** The sheet closed on the view model's close request: the camera goes on scanning. */
    fun onCloseClick() {
        resumeDetection()
    }

    fun unsavedDocSaveEvent(mode: ScanMode?, count: Int) {
        launch {
            logScanSave(count, ScanSaveEventSource.BackBtn, mode)
            notifications.scheduleNotification(RetainNotification.UnsharedDoc)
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
        // This when has no else branch, so a new ImageFilter value must be mapped here or the code
        // will not compile.
        return when (appSettings.getImageFilter()) {
            ImageFilter.NONE -> DocumentFilter.NoFilter
            ImageFilter.AUTO -> DocumentFilter.Color
            ImageFilter.BLACK_WHITE -> DocumentFilter.BlackWhite
            ImageFilter.GRAYSCALE -> DocumentFilter.Grayscale
        }
    }

    suspend fun loadDocPages(path: Path): List<PageImage> {
        return documentNavigator.pageStore.getPages(path)
    }

    //GAP override
    fun getLiveData(): LiveData<*> = publicState

    suspend fun updateDocPageImages(path: Path) {
        val allPages = loadDocPages(path)

        setPages(allPages)
        // repository.items is seeded only once, when it is empty and not locked. It then keeps the
        // ids present at that first load, and later loads leave it unchanged.
        if (repository.items.isEmpty() && !repository.isLocked) {
            (repository.items as MutableList<Long>).addAll(allPages.map { it.id })
        }
    }

    fun handleDiscardDirection(direction: CameraDirection) {
        when (direction) {
            CameraDirection.DOC -> {
                if (currentDocument == null) {
                    directionStateAlias.postValue(Unit)
                } else {
                    documentStateAlias.postValue(currentDocument)
                }
            }

            CameraDirection.LIBRARY -> {
                directionStateAlias.postValue(Unit)
            }

            CameraDirection.UNDEFINED -> {
                reorderStateAlias.postValue(Unit)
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
        zombies.addAll(pages.value?.let { ArrayList(it).map { page: PageImage -> page.id } } ?: emptyList())
        zombies.removeAll(repository.items as List<Long>)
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
        documentNavigator.delete(document)
        resetRepository()
        currentDocument = null
        // This must follow resetRepository, which clears isLocked. The lock stops the next
        // updateDocPageImages from reseeding repository.items, so pages captured after the delete
        // count as new.
        repository.isLocked = true
        setPages(emptyList())
        // One deleted document frees one unit of the file limit.
        pageLimits.setFileLimit(pageLimits.getSessionCount() - 1)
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
        val document = documentRepository.boxStore.documentDao().findByPath(cacheDir)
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
        pageLimits.setStoredScanCount(pageLimits.getScanCount() - count)

        AnalyticsManager.tracker.track(
            DocumentDeletedEvent(
                DocumentDeletedEventSource.Camera,
                DocumentDeletedEventMethod.CloseCameraWithoutSave,
                count, 0,
                document?.isSecured == true, null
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
            discardPages(CameraDirection.DOC)
            // refreshState fires only after discardPages has finished, because both run in the
            // same coroutine.
            refreshStateAlias.postValue(true)
        }
    }

    override fun onCleared() {
        super.onCleared()

        //GAP textRecognizer.cancelRecognition(false)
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
                currentDocument?.let { businessCardState.postValue(it) }
            }
        }

        // Only the first non-empty call after the initial load sets isBurst and records the scan
        // mode from the current detect mode. Later calls keep that mode until resetRepository.
        if (!firstLoad && pages.isNotEmpty() && !repository.isBurst) {
            repository.isBurst = true
            repository.scanMode = currentDetectMode.toScanMode()
        }

        // firstLoad is cleared on every call, so the initial load can never mark a burst.
        firstLoad = false

        pagesLivaData.postValue(pages)
    }

    /** A business card was captured: its document opens on the card screen. */
    val businessCardState = SingleEventLiveData<Path>()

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

    override fun applyRename(data: RenameAction) {
        launch {
            closeState.postValue(true)
        }
    }

    override fun renameFile(name: String, type: RenameAction, title: Boolean) {
        launch {
            currentDocument?.let { path ->
                documentRepository.storage.callInTransaction { boxStore ->
                    boxStore.documentDao().findByPath(path)?.let {
                        it.name = name
                        boxStore.boxFor(Document::class.java).put(it)
                    }
                }
            }
            renameStateAlias.postValue(Unit)
        }
    }

    /** The pages captured so far stay in their document; the next capture starts a new one. */
    fun refreshDocument() {
        launch {
            resetRepository()
            currentDocument = null
            setPages(emptyList())
        }
    }

    //GAP override
    fun finishSaving(path: DocType) {
        launch {
            saveStateAlias.postValue(Unit)
        }
        saveDocument()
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

    private val takePictureLiveData = MutableLiveData(false)
    val takePictureInProgress: LiveData<Boolean> = takePictureLiveData

    fun setTakingPicture(taking: Boolean) {
        takePictureLiveData.postValue(taking)
    }

    /**
     * The captured pictures: each is loaded, its page found and straightened, and stored as a page
     * of the current document, which the first capture creates. The pages list then shows them.
     * The created document counts toward the file limit, each saved page toward today's scans
     * (deleteDocument and discardPages give them back).
     */
    suspend fun processImages(images: List<ImageSource>) {
        val path = currentDocument ?: createNewDoc().also { pageLimits.setFileLimit(pageLimits.getSessionCount() + 1) }
        val saved = withContext(Dispatchers.IO) { documentCreator.addImages(images, path, true) }.map { PageImage(it.id, it.file) }
        pageLimits.setStoredScanCount(pageLimits.getScanCount() + saved.size)
        setTakingPicture(false)
        postCurrentPageImagesWithNew(saved)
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

    /** The document the captured pages go to, once the first capture created it. */
    val documentPath: Path? get() = currentDocument

    /** The device's camera takes HD pictures; the HD choice itself is premium. */
    val isHdModeSupported: LiveData<Boolean> = MutableLiveData(true)

    /** The scan mode whose tip shows next. */
    val nextTipTabMode = MutableLiveData<DetectPagesTabMode>()

    /** The document the screen was opened on, handed over from the shared camera view model. */
    var pendingDocument: Path? = null

    /** The pages of the document the screen was opened on are shown. */
    fun init() {
        launch {
            // Without a document the initial load is an empty one (setPages counts the captures after it).
            currentDocument?.let { updateDocPageImages(it) } ?: setPages(emptyList())
        }
    }

    /** The shutter or the timer asks for a picture; the screen takes it. */
    val captureRequest = SingleEventLiveData<Boolean>()

    fun onPictureTakeRequest(method: ScanEventMethod) {
        scanMethod = method
        captureRequest.postValue(true)
    }

    val gridMode = MutableLiveData<Boolean>()

    fun toggleGrid() {
        appSettings.isCameraGridEnable = !appSettings.isCameraGridEnable
        gridMode.postValue(appSettings.isCameraGridEnable)
    }

    fun toggleAutoCapture() {
        appSettings.isAutoCaptureEnable = !appSettings.isAutoCaptureEnable
        autoCaptureLiveData.postValue(appSettings.isAutoCaptureEnable)
    }

    /** Leaves retake mode: the next capture adds a page again. */
    fun switchToCameraMode() {
        cameraMode = CameraMode.CAMERA
        retakePageIndex = -1
        retakingLiveData.postValue(false)
    }

    /** Back to the document the screen was opened from. */
    fun returnToDocument() {
        currentDocument?.let { documentStateAlias.postValue(it) }
    }

    /** The screen is left: no hint is pending. */
    fun onExit() {
        cancelHintTimer()
    }

    /** The flash mode steps OFF, AUTO, ON and back to OFF, and is kept for the next start. */
    fun switchFlashMode() {
        val next = when (flashMode.value) {
            AndroidCamera.Flash.OFF -> AndroidCamera.Flash.AUTO
            AndroidCamera.Flash.AUTO -> AndroidCamera.Flash.ON
            else -> AndroidCamera.Flash.OFF
        }
        appSettings.helper.prefs.edit().putString("flash", next.name).apply()
        flashModeLiveData.postValue(next)
    }

    /** Saving the scanned pages from the camera screen. */
    fun saveScannedPages() {
        saveDocument()
    }
}
