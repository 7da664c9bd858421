/*
 * Abstract base for camera screens that saves captured images in the background and resumes
 * capturing once every pending save has finished. Subclasses supply the camera controller, the
 * capture counter and the hooks that the click listeners and the page observer call into. Each
 * save runs in its own coroutine and is tracked in a shared job set until it completes. Each
 * successful save adds one to the capture counter on the UI thread. A failed save shows a memory
 * error toast instead.
 */
package com.brivirel.scanner.camera

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.withContext
import unnamed.BaseActivity
import unnamed.CameraController
import unnamed.CameraEvents
import unnamed.CameraUtils
import unnamed.CaptureCounter
import unnamed.CapturedImage
import unnamed.DialogButtonConfig
import unnamed.DialogConfig
import unnamed.GalleryLauncher
import unnamed.ImageSaver
import unnamed.Page
import unnamed.PagesModel
import unnamed.am

abstract class BaseCameraActivity : BaseActivity() {

    /**
     * Guarded by its own lock because completion handlers may run on worker threads; an empty set
     * means no save is in flight.
     */
    private val pendingJobs = mutableSetOf<Job>()

    /**
     * A null page list reaches updatePages as an empty list, so subclasses never receive null.
     */
    private val pagesObserver = am<List<Page>> { pages ->
        updatePages(pages ?: emptyList())
    }

    protected abstract val cameraController: CameraController

    protected abstract val captureCounter: CaptureCounter

    protected abstract fun updatePages(list: List<Page>)

    protected abstract fun checkScanLimit()

    protected abstract fun isBlocked(): Boolean

    protected abstract fun onNavigateHome()

    protected abstract fun onToolbarClicked()

    protected abstract fun resumeCapture()

    protected val cameraToggleClickListener = View.OnClickListener {
        // Without a usable camera the toggle falls back to the scan limit check instead of
        // toggling.
        if (!CameraUtils.isCameraAvailable(it.context)) {
            checkScanLimit()
        } else {
            // With one camera (count 1) switching is disabled; two or more enable it.
            cameraController.setCanSwitchCamera(
                CameraUtils.getCameraCount(it.context) > 1
            )
            CameraEvents.onCameraToggled()
        }
    }

    protected val retryClickListener = View.OnClickListener {
        // Retry navigates home only when the subclass reports that it is not blocked.
        if (!isBlocked()) {
            onNavigateHome()
        }
    }

    protected val toolbarClickListener = View.OnClickListener {
        onToolbarClicked()
    }

    protected val launchClickListener = View.OnClickListener {
        GalleryLauncher.launch(this)
    }

    /**
     * Fills a dialog config with a title, a help message provider, an OK positive button and the
     * dialog theme.
     */
    protected val helpDialogConfigurator: (DialogConfig) -> Unit = { configurator ->
        configurator.titleRes = 2131623981
        configurator.message = HelpMessageProvider()

        val okButtonConfigurator: (DialogButtonConfig) -> Unit = { button ->
            button.textRes = android.R.string.ok
        }
        okButtonConfigurator(configurator.positiveButton)

        configurator.themeRes = R.style.XTheme_Dialog
    }

    // LiveData observers have to be registered on the main thread
    protected suspend fun observePages(model: PagesModel) {
        withContext(UI) {
            model.pages.do__5(this@BaseCameraActivity, pagesObserver)
        }
    }

    protected fun saveImage(imageSaver: ImageSaver, imageFile: CapturedImage, format: Bitmap.CompressFormat) {
        // launch is called with no context, so the save runs off the main thread and only the
        // toast and the counter update switch back to UI.
        val job = launch {
            if (!imageSaver.save(imageFile, format, true)) {
                withContext(UI) {
                    Toast.makeText(this@BaseCameraActivity, R.string.memory_error, Toast.LENGTH_LONG).apply { show() }
                }
            } else {
                val counter = captureCounter
                // The read and the write both happen inside the UI block, so increments from
                // concurrent saves are serialised on the main thread.
                withContext(UI) { counter.setCount(counter.count() + 1) }
            }
        }
        // The job is added before the completion handler is registered, so removal always finds
        // it, even if the job has already finished and the handler runs at once.
        synchronized(pendingJobs) { pendingJobs.add(job) }
        // Capturing resumes once no save is pending any more
        job.invokeOnCompletion {
            // Only the completion that empties the set resumes capture; with two saves, the first
            // to finish leaves one pending and does nothing.
            val last = synchronized(pendingJobs) { pendingJobs.remove(job) && pendingJobs.isEmpty() }
            if (last) {
                // The completion handler may run on a background thread, so resumeCapture is
                // posted to the UI thread.
                runOnUiThread { resumeCapture() }
            }
        }
    }
}
