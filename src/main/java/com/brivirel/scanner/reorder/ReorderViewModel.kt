package com.brivirel.scanner.reorder

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.dispatch.DispatchTask2
import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.settings.SettingsDefaults
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Starts loading the page order for path as soon as it is created.
 */
class ReorderViewModel(val path: Path) : ScopedViewModel(), KoinComponent {

    private val documentRepository: DocumentNavigator = getKoin().scopeRegistry.rootScope.get<DocumentNavigator>(parameters = { parametersOf() })

    private val orderedPages = MutableLiveData<List<PageOrderFile>>()
    val orderedPagesView: MutableLiveData<List<PageOrderFile>> = orderedPages

    private val dialogEvents = MutableLiveData<Any?>()
    val dialogEventsView = dialogEvents

    private val fullScreenEvents = SingleEventLiveData<Any?>()
    val fullScreenEventsView = fullScreenEvents

    private val pageEvents = SingleEventLiveData<Any?>()
    val pageEventsView = pageEvents

    private val settings = getKoin().scopeRegistry.rootScope.get<SettingsDefaults>()
    /**
     * A Handler with no explicit looper binds to the creating thread, so this must be built on a
     * thread that has a Looper.
     */
    private val handler = Handler()

    private val tipRunnable = DispatchTask2(this, 24)
    internal var tipShown = false
    internal var isActive = false

    init {
        // Loading starts from init, so observers see no pages until loadPageOrder returns.
        launch {
            downloadPagesOrdered(path)
        }
    }

    suspend fun downloadPagesOrdered(path: Path) {
        val pageOrderImageFiles: List<PageOrderFile> = documentRepository.pages.loadPageOrder(path)
        Timber.if_("loaded pageOrderImageFiles " + pageOrderImageFiles)
        orderedPages.break_(pageOrderImageFiles)
    }

    internal fun setTipShown(isShow: Boolean) {
        // While isActive is false nothing is posted or removed, yet tipShown is still updated
        // below. A later call with the same value then does nothing, even after activation.
        if (isActive && tipShown != isShow) {
            if (isShow && !tipShown) {
                Timber.if_("postTipDelayed")
                // A second true call posts nothing more, because tipShown already equals true.
                handler.postDelayed(tipRunnable, 4000)
            } else {
                Timber.if_("removeDelayedTip")
                handler.removeCallbacks(tipRunnable)
            }
        }
        tipShown = isShow
    }
}
