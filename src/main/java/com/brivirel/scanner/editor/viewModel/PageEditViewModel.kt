/*
 * A ViewModel that holds the editing state of one page image: the preview, overlay and crop-source
 * bitmaps, brightness, filter, crop quad and rotation. Each piece is a private MutableLiveData
 * exposed as read-only LiveData. The companion helpers take the model and a Page, decode the
 * page's file and publish results with postValue, so they can run inside the background coroutines
 * the model launches. The crop and rotate helpers act only on LiveData values that have already
 * been delivered, and the change checks and save helpers read the lateinit page, so loadPage must
 * run before them.
 */
package com.brivirel.scanner.editor.viewModel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import unnamed.BitmapRotation
import unnamed.BitmapTransform
import unnamed.BitmapUtils
import unnamed.BrightnessChangedEvent
import unnamed.CropChangedEvent
import unnamed.EditMode
import unnamed.EditModeState
import unnamed.EventBus
import unnamed.FilterChangedEvent
import unnamed.FilterType
import unnamed.OverlayPainter
import unnamed.OverlayScaler
import unnamed.Page
import unnamed.PageCrop
import unnamed.PageLoadingState
import unnamed.PageRepository
import unnamed.Rotation
import unnamed.RotationChangedEvent
import unnamed.ScaledOverlay
import unnamed.brightness
import unnamed.filterName
import unnamed.liveData
import unnamed.normalize

/**
 * path is the key passed to findPage, and defaultValue is the argument given to every
 * OverlayScaler built in applyOverlay.
 */
class PageEditViewModel(
    val path: String,
    private val defaultValue: Float
) : ViewModel(), KoinComponent {

    /**
     * Assigned only by loadPage; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var page: Page

    val pageRepository = get<PageRepository>()

    private val _pageLiveData: MutableLiveData<PageLoadingState> = liveData(EditModeState(EditMode.Filter))
    val pageLiveData: LiveData<PageLoadingState> = _pageLiveData

    private val flagLiveDataSource = liveData(true)
    val flagLiveData: LiveData<Boolean> = flagLiveDataSource

    // Bitmaps
    private val _previewBitmap = MutableLiveData<Bitmap?>()
    val previewBitmap: LiveData<Bitmap?> = _previewBitmap
    /**
     * Receives a full-size overlay layer from applyOverlay, or null when the page has no overlays.
     */
    val overlaySource = MutableLiveData<Bitmap?>()
    val overlayBitmap: LiveData<Bitmap?> = overlaySource

    // Brightness
    private val _brightness = MutableLiveData<Float>()
    val brightness: LiveData<Float> = _brightness

    // Filter
    private val _filterState = MutableLiveData<FilterType>()
    val filter: LiveData<FilterType> = _filterState

    // Crop
    private val _cropState = MutableLiveData<PageCrop>()
    val cropState: LiveData<PageCrop> = _cropState
    private val _cropBitmap = MutableLiveData<Bitmap?>()
    val originalBitmap: LiveData<Bitmap?> = _cropBitmap
    /**
     * Reset to null by applyCrop when a crop state exists.
     */
    var cropPoints: FloatArray? = null
    private var cropChanged = false

    // Rotation
    val rotationState = MutableLiveData<Boolean>()
    val rotationLiveData: LiveData<Boolean> = rotationState
    private var rotation = Rotation.NORMAL
    var rotateJob: Job? = null

    // Overlay
    var isOverlayApplied: Boolean = false
    var isLoaded: Boolean = false
    var pendingDiscard: Boolean? = null

    private val _classLabel = MutableLiveData<Boolean>()
    val classLiveData: LiveData<Boolean> = _classLabel

    var loadJob: Job? = null
    var saveJob: Job? = null
    var cropJob: Job? = null

    /**
     * With an overlay applied but not loaded, the request is parked: rotationState becomes true
     * and the flag is kept in pendingDiscard. Otherwise the page is reloaded in a coroutine and
     * the flag is then posted to classLiveData.
     */
    fun discard(removePage: Boolean) {
        if (isOverlayApplied && !isLoaded) {
            rotationState.value = true
            pendingDiscard = removePage
        } else {
            // postValue is used inside the coroutine because the work can run off the main thread.
            loadJob = launch {
                loadPage()
                _classLabel.postValue(removePage)
            }
        }
    }

    suspend fun loadPage() {
        page = pageRepository.pageSource.findPage(path)
        // Clearing the overlays means a later applyOverlay with this page posts null and leaves
        // isOverlayApplied unchanged.
        page.overlays = listOf()
    }

    override fun onCleared() {
        loadJob?.cancel()
        saveJob?.cancel()
        rotateJob?.cancel()
        cropJob?.cancel()
        super.onCleared()
    }

    companion object {

        @JvmStatic
        fun decodeOriginal(model: PageEditViewModel, page: Page): Bitmap? {
            var bitmap: Bitmap?
            BitmapFactory.decodeFile(page.file.path).let { originalImage ->
                val data = page.cropData
                bitmap = if (data != null) {
                    BitmapUtils.crop(originalImage, data.points())
                } else {
                    originalImage
                }
            }
            model._previewBitmap.postValue(bitmap)

            return bitmap
        }

        @JvmStatic
        fun applyOverlay(model: PageEditViewModel, page: Page, bitmap: Bitmap) {
            model.overlaySource.postValue(if (page.overlays.isNotEmpty()) {
                model.isOverlayApplied = true
                // The layer matches the base bitmap's width, height and config, so saveOverlay can
                // draw it at (0, 0) over a same-sized image.
                Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config).apply overlay@{
                    val overlayScaler = OverlayScaler(model.defaultValue)
                    overlayScaler.apply {
                        val scaledOverlays = page.overlays.map {
                            // Each overlay is scaled against its own rect size, with 0 as the last
                            // argument.
                            val scaledShape = scale(it, it.rect.width(), it.rect.height(), 0.0F)
                            ScaledOverlay(it, scaledShape)
                        }
                        OverlayPainter.paint(this@overlay, scaledOverlays)
                    }
                }

            } else {
                null
            })
        }

        @JvmStatic
        fun updateBrightness(model: PageEditViewModel, page: Page) {
            model._brightness.postValue(page.brightness)
        }

        @JvmStatic
        fun updateFilter(
            model: PageEditViewModel,
            page: Page
        ) {
            model._filterState.postValue(FilterType.valueOf(page.filterName))
        }

        @JvmStatic
        fun loadCropSource(
            model: PageEditViewModel,
            page: Page
        ) {
            // The file is decoded twice: once in full for the crop source, and once with
            // inJustDecodeBounds to read its pixel size. Without crop data the quad defaults to
            // the image corners, clockwise from top-left. For a 1000x800 file that gives (0,0),
            // (1000,0), (1000,800), (0,800).
            page.file.path?.let { path ->
                BitmapFactory.decodeFile(path).let { original ->
                    model._cropBitmap.postValue(original)
                    val cropData = page.cropData
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(path, options)
                    val width = options.outWidth.toFloat()
                    val height = options.outHeight.toFloat()
                    val points = cropData?.points() ?: floatArrayOf(
                        0.0F, 0.0F, width, 0.0F,
                        width, height, 0.0F, height
                    )
                    model._cropState.postValue(PageCrop(
                        options.outWidth,
                        options.outHeight,
                        points
                    ))
                }
            }
        }

        @JvmStatic
        fun applyCrop(
            model: PageEditViewModel,
            points: FloatArray
        ): Pair<PageCrop?, Bitmap?> {
            // The PageCrop inside cropState is changed in place and not reposted, so observers are
            // not notified. When no crop state exists, the flags are left alone, but
            // originalBitmap is still cropped if it is present.
            var pageCrop = model._cropState.value
            pageCrop?.let {
                it.points = points
                model.cropPoints = null
                model.cropChanged = true
            }
            val newBitmap = model.originalBitmap.value?.let {
                BitmapUtils.crop(it, points)
            }
            return Pair(pageCrop, newBitmap)
        }

        // Rotation

        @JvmStatic
        fun rotatePreview(model: PageEditViewModel, rotation: Rotation) {
            model._previewBitmap.value?.let {
                model._previewBitmap.postValue(BitmapRotation.rotate(it, rotation.degrees()))
            }
        }

        @JvmStatic
        fun rotateOriginal(model: PageEditViewModel, rotation: Rotation) {
            model.originalBitmap.value?.let {
                model._cropBitmap.postValue(BitmapRotation.rotate(it, rotation.degrees()))
            }
        }

        @JvmStatic
        fun rotateCrop(model: PageEditViewModel, rotation: Rotation) {
            model.cropState.value?.let {
                // The pivot is (h/2, h/2) for ROTATION_90 and (w/2, w/2) otherwise. For a 1000x800
                // crop that is (400,400) for ROTATION_90 and (500,500) for other rotations. The
                // points are rotated in place and normalized from index ordinal*2. The new
                // PageCrop swaps width and height.
                val width90 = (it.height / 2.0F)
                val width270 = (it.width / 2.0F)
                val x = if (rotation == Rotation.ROTATION_90) width90 else width270
                val y = x
                val matrix = Matrix()
                matrix.postRotate(rotation.degrees().toFloat(), x, y)
                matrix.mapPoints(it.points)
                val offset = rotation.ordinal * 2
                normalize(it.points, offset)
                val crop = PageCrop(it.height, it.width, it.points)
                model._cropState.postValue(crop)
            }
        }

        @JvmStatic
        fun nextRotation(rotation: Rotation): Rotation {
            // Steps to the next enum constant and wraps to NORMAL past the last one.
            val offset = rotation.ordinal + 1
            if (offset in 0..Rotation.values().size - 1) {
                return Rotation.values()[offset]
            }
            return Rotation.NORMAL
        }

        @JvmStatic
        fun previousRotation(rotation: Rotation): Rotation {
            // Steps to the previous constant and wraps to ROTATION_270 before the first.
            val offset = rotation.ordinal - 1
            if (offset in 0..Rotation.values().size - 1) {
                return Rotation.values()[offset]
            }
            return Rotation.ROTATION_270
        }

        @JvmStatic
        fun isFilterChanged(model: PageEditViewModel): Boolean {
            // The names are compared as strings, so a null filter value counts as a change.
            val original = model.page.filterName
            val changed = model.filter.value?.name
            return original != changed
        }

        @JvmStatic
        fun isBrightnessChanged(model: PageEditViewModel): Boolean {
            val original = model.page.brightness
            val changed = model.brightness.value
            // Reports a change when no brightness has been posted yet or when the value differs by
            // exact float equality.
            return !(changed != null && original == changed)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveOverlay(
            model: PageEditViewModel,
            transform: BitmapTransform,
            bitmap: Bitmap
        ) {
            // Canvas needs a mutable bitmap, so transform.apply must return one when an overlay is
            // present. The overlay is drawn at the origin over the transformed image.
            val current = transform.apply(bitmap)
            model.overlayBitmap.value?.run {
                Canvas(current).apply {
                    drawBitmap( this@run, 0F, 0F, null)
                }
            }
            // Overwrites outputFile (append false) with JPEG at quality 75. Nothing is written
            // when outputFile is null.
            model.page.outputFile?.let { file ->
                FileOutputStream(file, false)
                    .apply {
                        current.compress(Bitmap.CompressFormat.JPEG, 75, this)
                        close()
                    }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun saveOriginal(model: PageEditViewModel) {
            model.run {
                // Overwrites the page's source file with the current crop-source bitmap, including
                // any rotateOriginal result. Nothing is written if no bitmap has been delivered.
                originalBitmap.value?.let {
                    val originalFile = model.page.file
                    FileOutputStream(originalFile, false)
                        .apply {
                            it.compress(Bitmap.CompressFormat.JPEG, 75, this)
                            close()
                        }
                }
            }
        }

        @JvmStatic
        fun logChanges(
            model: PageEditViewModel,
            filterChanged: Boolean,
            brightnessChanged: Boolean,
            cropChanged: Boolean,
            rotationChanged: Boolean
        ) {
            // Posts one event per true flag. The filter and brightness events are skipped when
            // their LiveData is still null, and the rotation event uses the model's own rotation
            // field, not a parameter.
            model.run {
                if (filterChanged) {
                    filter.value?.let {
                        EventBus.post(FilterChangedEvent(it.name))
                    }
                }
                if (brightnessChanged) {
                    brightness.value?.let {
                        EventBus.post(BrightnessChangedEvent(it))
                    }
                }
                if (cropChanged) {
                    EventBus.post(CropChangedEvent())
                }
                if (rotationChanged) {
                    EventBus.post(RotationChangedEvent(rotation.degrees()))
                }
            }
        }
    }
}
