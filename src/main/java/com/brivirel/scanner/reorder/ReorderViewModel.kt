/*
 * Loads a document's pages in order when created and saves a new order on request. init launches
 * downloadPagesOrdered, which posts the sorted page list to orderedPages. doneReorder takes
 * whatever list orderedPages holds at that moment, maps each entry back to a stored page id,
 * writes the order through the repository and posts true on fullScreenEvents. setTipShown
 * schedules or cancels a delayed true on pageEvents through a Handler. The View-suffixed
 * properties are the same objects as the private ones, not read-only wrappers.
 */
package com.brivirel.scanner.reorder

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.PageOrderImageFile
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.settings.SettingsDefaults
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import java.io.File
import timber.log.Timber

class ReorderViewModel(val path: Path) : ScopedViewModel(), KoinComponent {

    private val documentRepository: DocumentNavigator = get { parametersOf() }

    private val orderedPages = MutableLiveData<List<PageOrderImageFile>>()
    val orderedPagesView: MutableLiveData<List<PageOrderImageFile>> = orderedPages

    private val dialogEvents = MutableLiveData<Any?>()
    val dialogEventsView = dialogEvents

    private val fullScreenEvents = SingleEventLiveData<Any?>()
    val fullScreenEventsView = fullScreenEvents

    private val pageEvents = SingleEventLiveData<Any?>()
    val pageEventsView = pageEvents

    private val settings = getKoin().get<SettingsDefaults>()
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view model, so
     * that thread needs a Looper.
     */
    private val handler = Handler()

    /**
     * Runs on the handler's thread and sets the value directly, which LiveData allows only on the
     * main thread.
     */
    private val tipRunnable = Runnable { pageEvents.value = true }
    internal var tipShown = false
    internal var isActive = false

    init {
        launch {
            downloadPagesOrdered(path)
        }
    }

    suspend fun downloadPagesOrdered(path: Path) {
        val pageOrderImageFiles: List<PageOrderImageFile> = loadPageOrder(path)
        Timber.d("loaded pageOrderImageFiles " + pageOrderImageFiles)
        orderedPages.postValue(pageOrderImageFiles)
    }

    /**
     * The document's pages in their stored order, each with its number and cropped image.
     */
    private fun loadPageOrder(path: Path): List<PageOrderImageFile> {
        val repository = documentRepository.repository
        // A null result becomes an empty list, so an unknown path posts an empty list. The order
        // comes from the elements' natural ordering, and the 0-based position becomes each page's
        // index.
        val pages = repository.getDocumentPageIds(path).orEmpty().sorted()
        return pages.mapIndexed { index, page ->
            val images = File(page.document.target.resolveFile(repository.filesDir), "images")
            PageOrderImageFile(index, page.id, File(images, page.croppedImageFileName))
        }
    }

    /**
     * Stores the order the pages are shown in now, then closes the screen.
     */
    suspend fun doneReorder() {
        // If the pages never loaded, this returns without saving and without posting the close
        // event.
        val pages = orderedPages.value ?: return
        val repository = documentRepository.repository
        // Maps each page's id to its pageId, because the list entries carry id under the name
        // pageId. Entries whose id is no longer stored are dropped by mapNotNullTo. For example,
        // with the entries ordered [id 7, id 3] and a map of {3 to a, 7 to b}, the saved order is
        // [b, a].
        val names = repository.getDocumentPageIds(path).orEmpty().associate { it.id to it.pageId }
        repository.updatePageOrder(path, pages.mapNotNullTo(ArrayList()) { names[it.pageId] })
        fullScreenEvents.postValue(true)
    }

    fun setTipShown(isShow: Boolean) {
        // Acts only while active and only on a change. For example, setTipShown(true) posts the
        // tip for 4000 ms; a setTipShown(false) before then removes it, so pageEvents is never
        // set. tipShown is updated even while inactive, so that change is remembered without
        // posting anything.
        if (isActive && tipShown != isShow) {
            if (isShow && !tipShown) {
                Timber.d("postTipDelayed")
                handler.postDelayed(tipRunnable, 4000)
            } else {
                Timber.d("removeDelayedTip")
                handler.removeCallbacks(tipRunnable)
            }
        }
        tipShown = isShow
    }
}
