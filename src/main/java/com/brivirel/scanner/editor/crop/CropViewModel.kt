/*
 * Holds the crop editing session of one page. initEditor loads the page, its picture and the
 * modifier's initial params into LiveData that the crop dialog observes, and save writes the
 * edited zones back. Zone state lives in the CropZonesModifier held as state, whose previousZones
 * list resumeEditing refills and save checks. pauseEditing and resumeEditing bracket a drop-mode
 * edit. initEditor must have set document before save runs.
 */
package com.brivirel.scanner.editor.crop

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.GpuFilter
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.event.PageCroppedEvent
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.editor.PreviewActions
import com.brivirel.scanner.premium.PremiumManager
import com.brivirel.scanner.editor.state.InitialParams
import com.brivirel.scanner.editor.state.OverlayDropMode
import com.brivirel.scanner.editor.state.PageBounds
import com.brivirel.scanner.editor.viewModel.CropZonesModifier
import com.brivirel.scanner.editor.viewModel.writeFilteredZone
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.util.Rotation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CropViewModel(
    application: Application,
    val pageId: String,
    val source: PageCroppedEvent.Source
) : ScopedAndroidViewModel(application), KoinComponent, PreviewActions {

    var cropVariant: PageCroppedEvent.CropVariant = PageCroppedEvent.CropVariant.Dots

    private val documentNavigator: DocumentNavigator = get { parametersOf() }
    /**
     * Set inside initEditor's coroutine; save reads it, so reading it before that coroutine has
     * run throws.
     */
    lateinit var document: Page2

    /**
     * Lazily injected, but dropModeLive below reads it during construction, so the modifier is
     * created together with the view model.
     */
    val state: CropZonesModifier by inject { parametersOf(pageId) }

    /**
     * Starts true so the dialog shows progress until initEditor posts false.
     */
    val loading = MutableLiveData(true)
    val clearLive = MutableLiveData<Any?>()
    val clearLiveRef get() = clearLive
    val stateEvents = SingleEventLiveData<Any?>()
    val stateEventsRef get() = stateEvents
    val zonesLive = MutableLiveData<Any?>()
    val zonesLiveRef get() = zonesLive
    val pageStateLive = MutableLiveData<Any?>()
    val pageStateRef get() = pageStateLive
    val modeLive = MutableLiveData<Any?>()
    val modeLiveRef get() = modeLive
    /**
     * This is the modifier's own drop-mode LiveData, so modes set there reach the dialog, and the
     * nulls set here clear it for the modifier too.
     */
    val dropModeLive = state.dropMode
    val dropModeLiveRef get() = dropModeLive
    val busyLive = MutableLiveData<Boolean>()
    val busyLiveRef get() = busyLive
    val addZoneLive = MutableLiveData<Any?>()
    val addZoneLiveRef get() = addZoneLive
    val rotateEvents = SingleEventLiveData<Any?>()
    val rotateEventsRef get() = rotateEvents
    val resetEvents = SingleEventLiveData<Any?>()
    val rotation = Rotation.NORMAL
    val filterLive = MutableLiveData<Filter>()
    /** false when a save was refused: splitting a page into several zones is premium. */
    val reCropAllowed = SingleEventLiveData<Boolean>()
    /** true once the edited zones are written to the page store. */
    val savedLive = SingleEventLiveData<Boolean>()
    /** The page's picture that the zones are drawn on. */
    val pageBitmap = MutableLiveData<Bitmap>()

    fun initEditor() {
        launch {
            document = documentNavigator.getPage(pageId)
            pageStateLive.postValue(state.addPage(document, document.owner, document.imageFile.path))
            // decodeFile returns null when the file cannot be decoded, and in that case null is
            // what gets posted.
            pageBitmap.postValue(BitmapFactory.decodeFile(document.imageFile.path))
            loading.postValue(false)
        }
    }

    /**
     * The current mode is read before drop mode is cleared, and Crop is used when none is set.
     * Busy is posted, but drop mode and clear are set directly, so this must run on the main
     * thread.
     */
    override fun pauseEditing(): Unit = busyLive.postValue(true).also {
        val mode = dropModeLiveRef.value ?: OverlayDropMode.Crop
        dropModeLive.setValue(null)
        val selectedId = state.selectedId
        if (pageId == selectedId || mode === OverlayDropMode.Rotating) {
            clearLive.setValue(null)
        }
        state.allowOverlayDropping(mode)
    }

    override fun resumeEditing() {
        busyLive.postValue(false)
        dropModeLive.setValue(null)
        val pageState: InitialParams? = (pageStateLive.value as InitialParams?)
        val selectedBound = state.selectedBound
        // Worked case: list [A2, B2], previousZones [A1, B1] and selected page A give [A2, B1].
        // The selected page's edited bounds survive and every other zone reverts. With no match
        // for the selected page, the list becomes a copy of previousZones.
        if (selectedBound != null && pageState != null) {
            var currentBound: PageBounds? = null
            for (bounds in pageState.pageBoundsList) {
                if (selectedBound.pageId == bounds.pageId) {
                    currentBound = bounds
                    break
                }
            }
            // Restore previous zones
            pageState.pageBoundsList = ArrayList(state.previousZones)

            // Push current PageBounds
            if (currentBound != null) {
                val newList = ArrayList<PageBounds>()
                for (pageBounds in pageState.pageBoundsList) {
                    // Every entry with the selected pageId is replaced in place, so order and
                    // count stay as in previousZones.
                    if (pageBounds.pageId == currentBound.pageId) {
                        newList.add(currentBound)
                    } else {
                        newList.add(pageBounds)
                    }
                }
                pageState.pageBoundsList = newList
            }
        }
        if (pageState != null) {
            val zones = state.previousZones
            // When a bound was selected, pageBoundsList is by now a new list, so clearing
            // previousZones does not empty what is added back.
            zones.clear()
            zones.addAll(pageState.pageBoundsList)
            // Setting the same object again still notifies observers, so the dialog's page-state
            // observer runs again.
            pageStateLive.setValue(pageState)
        }
    }

    /**
     * Writes the edited zones to the page store: each changed zone is cut again from the page's
     * original picture, filtered and saved as its page image, with its new corners.
     */
    fun save(imageProcessor: GPUImage, filter: GpuFilter): Job = launch(Dispatchers.IO) {
        // Example: two zones without premium access posts false and returns before anything is
        // written or busy is raised; a single zone always proceeds.
        if (state.previousZones.size > 1 && !get<PremiumManager>().isPremiumAccessible()) {
            reCropAllowed.postValue(false)
            return@launch
        }
        busyLive.postValue(true)
        val original = BitmapFactory.decodeFile(document.imageFile.path)
        state.modifyCropZones(
            imageProcessor, filter, filterLive.value != null, 0, false, original, null,
            filterLive.value?.name ?: com.bumptech.glide.d.filterName(document), com.bumptech.glide.d.tuneParams(document), ::writeFilteredZone
        )
        // Recycled only after modifyCropZones returns, since the bitmap is passed to that call.
        original?.recycle()
        busyLive.postValue(false)
        savedLive.postValue(true)
    }
}
