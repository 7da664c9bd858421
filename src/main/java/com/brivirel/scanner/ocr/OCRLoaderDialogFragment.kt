/*
 * Shows a full-screen, non-cancelable loader while OCR runs and closes it when the result arrives.
 * onCreate picks the view model from the activity's current fragment: the CameraViewModel of a
 * CameraFragment or the CameraDocumentPreviewViewModel of a CameraDocumentPreviewFragment, both
 * used through OcrCallbacks. onViewCreated starts a self-reposting ticker that fills the progress
 * bar over about a second, then watches the view model's liveData. A non-null update stops the
 * ticker and animates the bar from its current tick to 100. When that animation ends, the dialog
 * is dismissed and the document type may be applied.
 */
package com.brivirel.scanner.ocr

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.addBottomMargin
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewViewModel
import com.brivirel.scanner.databinding.CoveredLoaderBinding
import com.brivirel.scanner.documents.utils.DocumentUtils
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.google.firebase.instanceof_
import kotlinx.coroutines.internal.catch_
import org.koin.androidx.viewmodel.do_

class OCRLoaderDialogFragment : FullScreenDialogFragment() {
    private var binding: CoveredLoaderBinding? = null
    private lateinit var viewModel: OcrCallbacks
    /**
     * progressTicks is the value the ticker writes next and also where the final animation starts;
     * progressMax is copied from the bar's max in onViewCreated.
     */
    private var progressTicks = 0
    private var progressMax = 0
    var needsRecognition = false

    private val handler = Handler()

    // Advances the progress bar one step and schedules the next step.
    private val progressTicker: Runnable = Runnable {
        // Without a binding the tick ends here and is not rescheduled.
        val binding = binding ?: return@Runnable
        binding.progressBar.progress = progressTicks
        // The delay is 1000 / progressMax ms, so the bar fills in about a second. A max of 100
        // gives 10 ms per tick. The runnable keeps reposting itself until the bar is full or it
        // is removed.
        if (progressTicks < progressMax) {
            progressTicks++
            handler.postDelayed(progressTicker, (1000 / progressMax).toLong())
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenTransparentDialogFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val f = (activity as NavigatorActivity).currentFragment
        if (f is CameraFragment) {
            viewModel = do_(
                CameraViewModel::class,
                f.viewModelStore,
                defaultViewModelCreationExtras,
                null,
                catch_(this),
                null
            )
        } else if (f is CameraDocumentPreviewFragment) {
            viewModel = do_(
                CameraDocumentPreviewViewModel::class,
                f.viewModelStore,
                defaultViewModelCreationExtras,
                null,
                catch_(this),
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CoveredLoaderBinding.inflate(inflater, container, false)
        val v = binding?.root
        v?.apply {
            // This sets the fragment's isCancelable, not the view's, so back presses and outside
            // taps do not close the loader; only the cancel button or the finished animation
            // dismisses it.
            isCancelable = false
            instanceof_(this)
        }
        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removing the pending tick stops the runnable from reposting itself or touching the bar
        // once the dialog is gone.
        handler.removeCallbacks(progressTicker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.cancelButton?.addBottomMargin()
        binding?.cancelButton?.setOnClickListener {
            // Dismiss runs first, so onDismiss clears the ticker before the view model is told to
            // stop OCR.
            dismiss()
            viewModel.cancelOcr()
        }

        binding?.progressBar?.also {
            progressMax = it.max
            // The first tick is counted here and posted with the same delay the ticker uses, so
            // the bar shows 1 after the first delay.
            progressTicks++
            handler.postDelayed(progressTicker, (1000 / progressMax).toLong())
        }

        viewModel.liveData.observe(viewLifecycleOwner, { update ->
            if (update != null) {
                handler.removeCallbacks(progressTicker)

                binding?.progressBar?.also {
                    ProgressBarAnimation(
                        it,
                        progressTicks,
                        100
                    ).apply {
                        // The rest of the bar runs at 3 ms per step: with max 100 and the ticker
                        // at 40, the finish takes (100 - 40) * 3 = 180 ms.
                        duration = (it.max - progressTicks) * 3L
                        doOnEnd {
                            dismiss()
                            dismissWhenReady()
                        }
                    }.also {
                        it.start()
                    }
                }
            }
        })
    }

    private fun dismissWhenReady() {
        if (needsRecognition) {
            // The document type is applied only when needsRecognition is set and the liveData
            // currently holds Unit; in any other case nothing happens.
            if (viewModel.liveData.value == Unit) {
                DocumentUtils.applyDocumentType(viewModel)
            }
        }
    }
}
