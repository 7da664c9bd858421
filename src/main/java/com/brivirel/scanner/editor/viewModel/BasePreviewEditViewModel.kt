/*
 * Base for preview editing screens: it crops a page's image to its stored corners, draws highlight
 * and signature overlays, runs a GPU filter with brightness, contrast and detailing values, writes
 * the result as JPEG to the page's cropped file and stores the filter and tune values in one
 * repository transaction. Subclasses supply the document path, the page index, save and the filter
 * callbacks. Work runs in coroutines on the view model's scope, mostly on Dispatchers.IO, and is
 * reported through LiveData fields the UI observes. isBusy combines three AtomicBoolean flags;
 * pauseEditing applies a pending rotation and resumeEditing clears drop mode and overlay.
 */
package com.brivirel.scanner.editor.viewModel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.GpuFilter
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.app.R
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.analytics.event.AdditionalDocSettingsChangedEvent
import com.brivirel.scanner.analytics.event.enum_.DocumentFilter
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.SignatureManager
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.TuneParams
import com.brivirel.scanner.documents.utils.drawHighlightPaths
import com.brivirel.scanner.detector.utils.DetectorUtils
import com.brivirel.scanner.editor.PreviewActions
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.editor.state.EditorState
import com.brivirel.scanner.editor.state.EditState
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.editor.state.PreviewEditMode
import com.brivirel.scanner.editor.state.PreviewEditTool
import com.brivirel.scanner.highlight.HighlightPaint
import com.brivirel.scanner.rename.RenameCallback
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.Rotation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

abstract class BasePreviewEditViewModel(private val application: Application) :
    ScopedAndroidViewModel(application), KoinComponent,
    PreviewActions, RenameCallback {

    /**
     * Read once from the injected SegmentConfig when the view model is built.
     */
    val abTestEnabled =
        get<SegmentConfig>().freeOCR

    /**
     * The page that save and pauseEditing act on; while it is null, save returns without work and
     * no rotation is applied.
     */
    var currentPage: Page2? = null
    var editorState: EditorState? = null

    var isProcessing = false
    /**
     * Rewritten by every drawOverlay call, so it reflects only the last page drawn.
     */
    var hasOverlay = false

    /**
     * Told the current drop mode each time pauseEditing runs.
     */
    var callback: CropZonesModifier? = null

    /**
     * Each Live or State field below is assigned the field just above it, so both names refer to
     * one object, not a copy or a read-only view.
     */
    val pageEvents = SingleEventLiveData<Unit>()
    val pageEventsLive: SingleEventLiveData<Unit> = pageEvents

    val loadingLive = MutableLiveData<Boolean>()
    val loadingState: MutableLiveData<Boolean> = loadingLive

    val overlayDropModeData = MutableLiveData<OverlayDropMode>()
    val overlayDropMode: MutableLiveData<OverlayDropMode> = overlayDropModeData

    /**
     * Holds the tune values being edited with a mode name; updateTuneParams changes the TuneParams
     * inside it in place.
     */
    val tuneParams = SingleEventLiveData<Pair<TuneParams, String>>()
    val tuneParamsLive: SingleEventLiveData<Pair<TuneParams, String>> = tuneParams

    val saveEvents = SingleEventLiveData<Unit>()
    val saveEventsLive: SingleEventLiveData<Unit> = saveEvents

    /**
     * Starts at false, unlike the other LiveData fields here, which start without a value.
     */
    val busyFlow: MutableLiveData<Boolean> = MutableLiveData(false)
    val busyState: MutableLiveData<Boolean> = busyFlow

    val pageChangeLive = MutableLiveData<Unit>()
    val pageChangeState: MutableLiveData<Unit> = pageChangeLive

    val filterEvents = SingleEventLiveData<Unit>()
    val filterEventsLive: SingleEventLiveData<Unit> = filterEvents

    val rotateEvents = SingleEventLiveData<Unit>()
    val rotateEventsLive: SingleEventLiveData<Unit> = rotateEvents

    val resetEvents = SingleEventLiveData<Unit>()
    val resetEventsLive: SingleEventLiveData<Unit> = resetEvents

    val cropEvents = SingleEventLiveData<Unit>()
    val cropEventsLive: SingleEventLiveData<Unit> = cropEvents

    val toolEvents = SingleEventLiveData<Unit>()
    val toolEventsLive: SingleEventLiveData<Unit> = toolEvents

    var selectedTool: EditorState? = null

    var previewBitmap: Bitmap? = null
    /**
     * Set by getFilteredBitmap to the same bitmap it returns.
     */
    var filteredBitmap: Bitmap? = null


    var baseRotation: Rotation = Rotation.NORMAL
    var overlayBitmap: Bitmap? = null

    /**
     * Resolved in pixels on first use; drawOverlay passes these widths to the highlight paint and
     * to the signature drawing.
     */
    private val originalHighlightStrokeWidth: Float by lazy {
        application.resources.getDimension(R.dimen.highlight_stroke_width)
    }
    private val originalSignatureStrokeWidth: Float by lazy {
        application.resources.getDimension(R.dimen.signature_stroke_width)
    }

    /**
     * Resolved through Koin with Path.root as its parameter; the rotation updater and every
     * repository call here go through it.
     */
    val documentNavigator: DocumentNavigator = get { parametersOf(Path.root) }
    private val signatureManager: SignatureManager by lazy { SignatureManager() }

    /**
     * Copies baseRotation at construction; later changes to baseRotation are not followed.
     */
    var currentRotation = baseRotation
    val pendingPages = arrayListOf<Page2>()

    /**
     * Null means no rotation is waiting; otherwise the value is passed as the clockwise flag when
     * pauseEditing applies it, and pauseEditing then clears it.
     */
    var pendingRotation: Boolean? = null

    /**
     * These three flags make up isBusy: save sets isSaving around its work, pauseEditing sets
     * isRotating around a rotation and resumeEditing clears isApplyingFilter.
     */
    val isApplyingFilter = AtomicBoolean(false)

    val isSaving = AtomicBoolean(false)

    val isRotating = AtomicBoolean(false)

    /**
     * Created on the first rotation, sharing this view model's documentNavigator.
     */
    private val pageRotationUpdater: PageRotationUpdater by lazy {
        PageRotationUpdater(documentNavigator)
    }

    abstract fun onFilterChanged(oldFilter: DocumentFilter, newFilter: DocumentFilter)
    abstract fun applyFilter(filter: Filter)
    abstract fun onSettingChanged(
        setting: AdditionalDocSettingsChangedEvent.ChangedSetting, filter: DocumentFilter
    )

    abstract fun documentPath(): Path

    /**
     * Crops the page image and, when update is true, applies the page's stored filter with
     * brightness, contrast and detailing read from page.values, falling back to 0, 1 and 0. With
     * update false the cropped image comes back unfiltered. Either way it is also kept in
     * filteredBitmap.
     */
    fun getFilteredBitmap(page: Page2, update: Boolean): Bitmap {
        val image = loadPageBitmap(page)

        if (update) {
            // valueOf throws IllegalArgumentException when the stored name matches no Filter
            // constant.
            val filter = Filter.valueOf(com.bumptech.glide.d.filterName(page))
            com.android.billingclient.ktx.a_2.applyFilter(
                image,
                application,
                filter,
                page.values.getFloat("filter_value_brightness", 0.0f),
                page.values.getFloat("filter_value_contrast", 1.0f),
                page.values.getFloat("filter_value_detailing", 0.0f)
            )
        }

        filteredBitmap = image

        return image
    }

    /**
     * Returns null, with hasOverlay false, when the page has neither highlights nor a
     * highlightSet. Otherwise it returns a new bitmap of the same size and config as bitmap, with
     * highlightSet paths drawn first and the page's BoundedSignStroke items drawn over them; the
     * caller owns it and recycles it, as each caller here does.
     */
    fun drawOverlay(
        page: Page2,
        bitmap: Bitmap
    ): Bitmap? {
        // This local shadows the overlayBitmap property, which this method leaves untouched.
        var overlayBitmap: Bitmap? = null
        if (page.highlights.isNotEmpty() || page.highlightSet != null) {
            hasOverlay = true
            overlayBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)

            page.highlightSet?.let {
                val paint = HighlightPaint(originalHighlightStrokeWidth)
                val highlightPaths = it.highlights
                // An empty highlightSet draws nothing, but the overlay bitmap is still created and
                // returned.
                if (highlightPaths.isNotEmpty()) {
                    drawHighlightPaths(
                        highlightPaths,
                        Canvas(overlayBitmap),
                        paint
                    )
                }
            }
            // Only BoundedSignStroke items are drawn here; any other kind in page.highlights still
            // makes the overlay exist but is not drawn.
            com.bumptech.glide.AppUtils.drawSignatures(
                overlayBitmap,
                originalSignatureStrokeWidth,
                page.highlights.filterIsInstance<com.brivirel.scanner.documents.entities.sign.BoundedSignStroke>()
            )
        } else {
            hasOverlay = false
        }
        return overlayBitmap
    }

    fun loadPageBitmap(page: Page2): Bitmap {
        val bitmap = BitmapFactory.decodeFile(page.imageFile.path)
        val owner = page.owner
        // Corners are flattened as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left; corners (10,20), (110,20), (110,220), (10,220) give
        // [10,20,110,20,110,220,10,220] for cropPage.
        val points = floatArrayOf(owner.topLeft.x, owner.topLeft.y, owner.topRight.x, owner.topRight.y,
            owner.bottomRight.x, owner.bottomRight.y, owner.bottomLeft.x, owner.bottomLeft.y)
        // A page stored without a crop area has all four corners at zero: it has no owner.
        if (points.all { it == 0f }) return bitmap
        return DetectorUtils.cropPage(bitmap, points)
    }


    /**
     * Subclasses may override it; the base is true while saving, applying a filter or rotating.
     */
    open val isBusy: Boolean
        get() = isSaving.get() || isApplyingFilter.get() || isRotating.get()


    /**
     * editorState is set before posting, so an observer of pageEvents reads the new state; Rotate
     * selects the rotate tool and every other mode the shared EditState.INSTANCE.
     */
    fun onEditorRequest(page: Page2, mode: EditorMode) {
        launch(Dispatchers.IO) {
            editorState = if (mode == EditorMode.Rotate) PreviewEditTool(PreviewEditMode.Rotate) else EditState.INSTANCE
            // Rotate maps to the Rotating drop mode; every other mode maps to Crop.
            overlayDropModeData.postValue(if (mode == EditorMode.Rotate) OverlayDropMode.Rotating else OverlayDropMode.Crop)
            // postValue rather than setValue, because this runs on an IO thread.
            pageEvents.postValue(Unit)
        }
    }

    /**
     * Only queues the page in pendingPages and signals pageEvents; no rotation happens here.
     */
    fun onRotateRequest(page: Page2) {
        launch(Dispatchers.IO) {
            pendingPages.add(page)
            pageEvents.postValue(Unit)
        }
    }

    fun onToolSelect(state: EditorState?) {
        launch {
            selectedTool = state
            toolEvents.postValue(Unit)
        }
    }

    /**
     * Returns the page of the current document at [getPageCount] position, or null.
     */
    @JvmName("findCurrentPage")
    fun getCurrentPage(): Page2? {
        // JvmName is needed because the currentPage property already compiles to a JVM getter
        // named getCurrentPage(). A missing document gives an empty list, and getOrNull returns
        // null for any index out of range.
        val pages = documentNavigator.getDocument(documentPath())?.pages ?: emptyList()
        return pages.getOrNull(getPageCount())
    }

    abstract fun getPageCount(): Int

    /**
     * 0, 1 and 0 are the same brightness, contrast and detailing defaults that getFilteredBitmap
     * falls back to.
     */
    fun resetTuneParams() {
        launch {
            updateTuneParams(0.0f, 1.0f, 0.0f)
        }
    }

    /** The page's filter and the document's tune values, stored in one transaction. */
    private suspend fun storeFilter(pageId: String, filter: String, params: TuneParams, path: String) =
        documentNavigator.runInTransaction {
            documentNavigator.repository.updateFilter(pageId, filter, params)
            documentNavigator.repository.updateDocTuneParams(Path(path), pageId, params)
        }

    /**
     * Re-renders every page whose stored tune values differ from params, keeping each page's own
     * filter, and stores the new values only for pages actually written; the page list is read
     * from the repository when the caller omits it. With three pages of which one already has
     * params, two are re-rendered.
     */
    suspend fun applyTuneParamsToOtherPages(params: TuneParams, path: String, pages: List<Page2> = documentNavigator.getPagesOfDocument(Path(path))) {
        for (docPage in pages) {
            if (com.bumptech.glide.d.tuneParams(docPage) == params) {
                continue
            }
            val imageFilter = loadPageBitmap(docPage)
            val overlayBitmap = drawOverlay(docPage, imageFilter)
            val filter = Filter.valueOf(com.bumptech.glide.d.filterName(docPage))
            // A fresh GPUImage and GPU filter are built per page, since each page's filter comes
            // from its own stored name.
            val imageProcessor = GPUImage(application)
            val glFilter = com.android.billingclient.ktx.a_2.createGpuFilter(application, filter)

            val saved = applyFilterAndSave(
                docPage.croppedFile,
                imageProcessor,
                glFilter,
                params,
                imageFilter,
                overlayBitmap,
            )
            // applyFilterAndSave has already drawn into and compressed the image, so both bitmaps
            // can be freed here.
            imageFilter.recycle()
            overlayBitmap?.recycle()

            val filterName = com.bumptech.glide.d.filterName(docPage)
            if (saved) storeFilter(docPage.pageId, filterName, params, path)
        }
    }

    fun updateTuneParams(brightNess: Float? = null, contrast: Float? = null, detailing: Float? = null) {
        // Until tuneParams holds a value, the tune starts from the shown page's stored values. The
        // TuneParams is mutated in place and the same pair is reposted. A null argument leaves
        // that field unchanged.
        (tuneParamsLive.value ?: getCurrentPage()?.let { Pair(com.bumptech.glide.d.tuneParams(it), EditorMode.Brightness.name) })?.apply {
            // When there is neither a pending pair nor a current page, the block is skipped and
            // nothing is posted.
            val params = first
            brightNess?.let { params.brightness = it }
            contrast?.let { params.contrast = it }
            detailing?.let { params.detailing = it }

            tuneParams.postValue(this)
        }
    }

    /**
     * Applies [filter] with [tuneParams] to [image], draws [overlayBitmap] over it and saves it to [dst].
     *
     * @return `true` if the image was saved
     */
    fun applyFilterAndSave(
        dst: File,
        imageProcessor: GPUImage,
        filter: GPUImageFilter,
        tuneParams: TuneParams,
        image: Bitmap,
        overlayBitmap: Bitmap?
    ): Boolean {
        var saved = false
        imageProcessor.setFilter(filter)

        // Each value is stored and its uniform update is queued to run on the next draw
        (filter as? GpuFilter)?.let {
            val value = tuneParams.brightness
            it.brightness = value
        }
        (filter as? GpuFilter)?.let {
            val value = tuneParams.contrast
            it.contrast = value
        }
        (filter as? GpuFilter)?.let {
            val value = tuneParams.detailing
            it.sharpness = value
            // queues the three uniform updates for the next draw
            it.onInitialized()
        }

        // The image is processed and written only when this check on the byte count passes.
        // Otherwise nothing is written, the memory-limit event (filterEvents) is posted and false
        // is returned.
        val allocationByteCount = image.allocationByteCount
        if (com.android.billingclient.ktx.a_2.hasFreeMemory(allocationByteCount)) {
            // The filtered result is drawn back into image when it is a different bitmap, so the
            // overlay and the JPEG write both work on image.
            imageProcessor.getBitmapWithFilterApplied(image).let { if (it !== image) Canvas(image).drawBitmap(it, 0f, 0f, null) }
            overlayBitmap?.let {
                Canvas(image).drawBitmap(it, 0f, 0f, null)
            }
            // append false truncates dst; use closes the stream even when compress throws, and
            // exceptions are not caught here.
            FileOutputStream(dst, false).use { outputStream ->
                image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            saved = true
        } else {
            filterEvents.postValue(Unit)
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount > 0) Timber.e("Failed to allocate a $allocationByteCount byte allocation")
        }
        return saved
    }

    /**
     * Applies filterToApply to every page whose stored filter name differs from filter, reusing
     * the caller's processor and filter for all pages together with the document's tune values for
     * that filter.
     */
    suspend fun applyFilterToOtherPages(
        filter: String,
        imageProcessor: GPUImage,
        filterToApply: GPUImageFilter,
        path: String,
        pages: List<Page2> = documentNavigator.getPagesOfDocument(Path(path))
    ) {
        for (page in pages) {
            if (com.bumptech.glide.d.filterName(page) == filter) {
                continue
            }
            val image = loadPageBitmap(page)
            val overlayBitmap = drawOverlay(page, image)
            // Tune values come from the subclass's documentPath(), while the default page list and
            // the stored record use the path argument.
            val documentPath = documentPath()
            val params: TuneParams =
                com.bumptech.glide.c_2.documentTuneParams(
                    documentNavigator.getDocument(documentPath),
                    Filter.valueOf(filter)
                )
            val saved = applyFilterAndSave(
                page.croppedFile, imageProcessor, filterToApply, params, image, overlayBitmap
            )

            image.recycle()
            overlayBitmap?.recycle()

            if (saved) storeFilter(page.pageId, filter, params, path)
        }
    }

    abstract suspend fun save(): Boolean

    /** Stores the filter that [save] applied to [page] (the camera review's picked filter, on every page with "apply to all"). */
    open suspend fun storePickedFilter(page: Page2, imageProcessor: GPUImage, filterToApply: GpuFilter) = Unit

    /**
     * Renders currentPage with its own stored tune values and the given filter, then lets
     * storePickedFilter record it and posts saveEvents; a null currentPage returns before any flag
     * is set.
     */
    fun save(imageProcessor: GPUImage, filterToApply: GpuFilter, editorMode: EditorMode?) {
        launch(Dispatchers.IO) {
            val page = currentPage ?: return@launch

            if (editorMode != null) {
                // isProcessing is set only when an editor mode is given.
                isProcessing = true
            }

            isSaving.set(true)
            val image = loadPageBitmap(page)
            val overlayBitmap = drawOverlay(page, image)
            applyFilterAndSave(
                page.croppedFile,
                imageProcessor,
                filterToApply,
                com.bumptech.glide.d.tuneParams(page),
                image,
                overlayBitmap
            )
            image.recycle()
            overlayBitmap?.recycle()
            storePickedFilter(page, imageProcessor, filterToApply)
            isSaving.set(false)

            saveEvents.postValue(Unit)
        }
    }

    /**
     * Runs on the main thread, since it uses setValue; the overlay property is recycled only if
     * not already recycled, then cleared.
     */
    override fun resumeEditing() {
        overlayDropModeData.value = null

        overlayBitmap?.takeUnless { it.isRecycled }?.let {
            it.recycle()
            overlayBitmap = null
        }
        isApplyingFilter.set(false)

        resetEvents.value = Unit
    }

    override fun pauseEditing() {
        // The drop mode is read before it is cleared, falling back to Crop, and handed to
        // callback.
        val dropMode = overlayDropMode.value ?: OverlayDropMode.Crop
        overlayDropModeData.value = null
        overlayBitmap = null

        callback?.allowOverlayDropping(dropMode)

        // isRotating is set before launching, so isBusy is already true when this returns; the
        // last rotate argument is true only when the drop mode was Rotating. pendingRotation is
        // cleared right away, not when the rotation ends.
        pendingRotation?.let { clockwise ->
            isRotating.set(true)
            launch {
                currentPage?.let { pageRotationUpdater.rotate(it, clockwise, dropMode == OverlayDropMode.Rotating) }
                isRotating.set(false)
                rotateEvents.postValue(Unit)
            }
        }
        pendingRotation = null

    }

    /**
     * Runs the subclass save in the view model's scope; its result is not used here.
     */
    fun updateDoc() {
        launch {
            save()
        }
    }

}
