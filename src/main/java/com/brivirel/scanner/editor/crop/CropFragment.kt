/*
 * Lets the user edit one page's crop zones in a full-screen dialog that cannot be cancelled.
 * onCreate fetches the preview screen's view model from the primary navigation fragment's store.
 * onViewCreated wires the panel buttons, hides the bottom sheet, starts CropViewModel.initEditor
 * and observes its LiveData. Loading, busy and drop-mode updates toggle the progress layout, the
 * panel and the crop view's touch handling, and the finish branch of CropFragmentRunnable
 * refreshes the preview document and dismisses the dialog.
 */
package com.brivirel.scanner.editor.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.PageCroppedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewViewModel
import com.brivirel.scanner.databinding.FragmentPagePreviewCropBinding
import com.brivirel.scanner.editor.state.InitialParams
import com.brivirel.scanner.editor.state.PageBounds
import com.brivirel.scanner.editor.viewModel.BasePreviewEditViewModel
import com.brivirel.scanner.export.singleFile.root.FullScreenDialogFragment
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.preview.DocumentPreviewViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf

class CropFragment : FullScreenDialogFragment() {

    private val args: CropFragmentArgs by navArgs()
    /**
     * Any source string other than exactly "Preview", including the "Doc Edit" default, is
     * reported as DocEdit.
     */
    val cropViewModel: CropViewModel by viewModel {
        parametersOf(args.pageId,
            if (args.source == "Preview") PageCroppedEvent.Source.Preview else PageCroppedEvent.Source.DocEdit
        )
    }
    @JvmField
    var binding: FragmentPagePreviewCropBinding? = null
    /**
     * Kept so CropFragmentRunnable can expand the panel later; null until onViewCreated runs.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private lateinit var previewViewModel: BasePreviewEditViewModel
    @JvmField
    val premiumStartHelper = GetPremiumStartHelper(this)

    override fun getTheme(): Int = R.style.FullScreenPreviewDialogFragment

    @OptIn(KoinInternalApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment manager has no primary navigation fragment.
        // It must succeed here because the confirm action calls previewViewModel.
        val currentFragment: ViewModelStoreOwner =
            requireNotNull(parentFragmentManager.primaryNavigationFragment)
        // The preview view model lives in the store of the fragment currently shown by the activity
        previewViewModel = if (currentFragment is CameraDocumentPreviewFragment) {
            // Resolving against the camera preview fragment's store returns the instance held in
            // that fragment's store, not one owned by this dialog.
            resolveViewModel(
                CameraDocumentPreviewViewModel::class, currentFragment.viewModelStore,
                extras = defaultViewModelCreationExtras, qualifier = null,
                scope = getKoinScope(), parameters = null
            )
        } else {
            // Any other primary fragment is treated as a document preview screen.
            resolveViewModel(
                DocumentPreviewViewModel::class, currentFragment.viewModelStore,
                extras = defaultViewModelCreationExtras, qualifier = null,
                scope = getKoinScope(), parameters = null
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPagePreviewCropBinding.inflate(inflater, container, false)
        return binding?.root?.also {
            // Back presses and taps outside do not close the dialog; the close button and the
            // finish branch of CropFragmentRunnable call dismiss.
            isCancelable = false
            it.requestApplyInsetsWhenAttached()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.cropPanelBinding?.run {
            // Confirm saves the zones; once saved, the overlay is hidden, the preview document
            // refreshed and the dialog dismissed (CropObserver action 4).
            saveView.setOnClickListener(CropClickListener(this@CropFragment, 0))
            closeView.setOnClickListener {
                dismiss()
            }
            // Add-area mode: the next touch outside the zones draws a new one (action 1).
            root.findViewById<View>(R.id.addCropZoneView).setOnClickListener(CropClickListener(this@CropFragment, 1))
            root.run {
                // The panel starts hidden but hideable; the loading observer expands it once the
                // page has loaded.
                val bottomSheetBehavior = BottomSheetBehavior.from(this)
                bottomSheetBehavior.isHideable = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                this@CropFragment.bottomSheetBehavior = bottomSheetBehavior
            }
        }

        val viewModel = cropViewModel

        // The page loads asynchronously. Observers added right after it still receive the posted
        // values, because LiveData delivers the latest value to a newly active observer.
        viewModel.initEditor()
        viewModel.pageStateRef.observe(viewLifecycleOwner, CropObserver(this, 0))
        viewModel.pageBitmap.observe(viewLifecycleOwner, CropObserver(this, 1))
        viewModel.reCropAllowed.observe(viewLifecycleOwner, CropObserver(this, 2))
        viewModel.savedLive.observe(viewLifecycleOwner, CropObserver(this, 4))

        viewModel.loading.observe(viewLifecycleOwner) {
            binding?.progressLayout?.isVisible = it
            if (!it) {
                // Loading starts as true, so the progress layout shows first; posting moves the
                // sheet expansion to a later main-thread turn instead of running it inside this
                // callback.
                binding?.root?.post(CropFragmentRunnable(0))
            }
        }

        viewModel.addZoneLiveRef.observe(viewLifecycleOwner) {
            // Any emission turns add-zone mode on, whatever its value.
            binding?.cropView?.enableAddZoneMode = true
        }
        viewModel.dropModeLiveRef.observe(viewLifecycleOwner) {
            // The view model clears drop mode to null when editing pauses or resumes, so only a
            // real mode blocks touches and opens the drop-mode screen. Outside a
            // NavigatorActivity, touches are blocked without any navigation.
            if (it != null) {
                binding?.cropView?.ignoreTouchEvents = true
                val activity = activity
                if (activity is NavigatorActivity) {
                    activity.navigateSafely(
                        ActionDropModeDirections(it)
                    )
                }
            }
        }
        // Busy is raised during save and pauseEditing and lowered afterwards, so the crop view
        // ignores touches for that span.
        viewModel.busyLiveRef.observe(viewLifecycleOwner) { busy ->
            binding?.cropView?.ignoreTouchEvents = busy
        }
    }

    fun updateCropZones(list: List<PageBounds>) {
        // Replaces the zones held in the view model's CropZonesModifier.
        cropViewModel.state.setCropZones(list)
    }

    inner class CropFragmentRunnable(private val action: Int) : Runnable {
        override fun run() {
            // Action 0 expands the panel; every other action hides the progress layout, refreshes
            // the preview view model's document and closes the dialog.
            when (action) {
                0 -> {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
                else -> {
                    binding?.progressLayout?.isVisible = false
                    previewViewModel.updateDoc()
                    dismiss()
                }
            }
        }
    }
}
