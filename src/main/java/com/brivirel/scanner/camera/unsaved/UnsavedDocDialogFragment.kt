/*
 * Bottom sheet that asks what to do with unsaved scanned pages before a tab switch or a move
 * elsewhere. The navigation arguments fix the action, the direction and the target tab in
 * onCreate. The buttons only record a choice and dismiss; onDismiss then carries out that choice
 * on the camera view model and resumes detection in every case. The view model comes from the nav
 * host's primary fragment beneath this sheet, and its close and refresh states can also dismiss
 * the sheet.
 */
package com.brivirel.scanner.camera.unsaved

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.ads.banner.BannerFragmentMarker
import com.brivirel.scanner.app.R
import com.brivirel.scanner.businessCard.SwitchModeAction
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.databinding.DialogUnsavedDocBinding
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UnsavedDocDialogFragment : BottomSheetDialogFragment(), BannerFragmentMarker {
    // Shared with the camera fragment currently shown by the activity
    private val cameraViewModel by sharedViewModel<CameraViewModel>(owner = {
        // The camera screen is the nav host's primary fragment under this sheet.
        requireNotNull(requireParentFragment().childFragmentManager.primaryNavigationFragment)
    })
    var binding: DialogUnsavedDocBinding? = null
    private val navArgs by navArgs<UnsavedDocDialogFragmentArgs>()

    /**
     * Stays CANCEL for any dismissal that no button set, such as back or swipe, so those
     * dismissals run the cancel branch.
     */
    private var switchAction: SwitchModeAction = SwitchModeAction.CANCEL

    /**
     * These defaults are overwritten from the navigation arguments in onCreate, before any view or
     * dismissal code reads them.
     */
    var pagesTabMode: DetectPagesTabMode = DetectPagesTabMode.Single

    var unsavedAction = UnsavedAction.SWITCH_TAB

    var cameraDirection : CameraDirection = CameraDirection.NONE

    override fun getTheme() = R.style.BottomSheetDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unsavedAction = navArgs.unsavedAction
        cameraDirection = navArgs.direction
        pagesTabMode = navArgs.switchTab
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogUnsavedDocBinding.inflate(inflater,container, false)

        return binding?.root
    }

    /**
     * Branches on both the chosen action and unsavedAction: a tab switch saves or discards and
     * then applies pagesTabMode, while a direction move saves, or discards using cameraDirection.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        when(switchAction) {
            SwitchModeAction.SAVE_DOC -> {
                if (unsavedAction==UnsavedAction.SWITCH_TAB) {
                    // The page count falls back to 0 when pages holds no list; the flag passed
                    // with pagesTabMode is false here and true in the discard branch.
                    cameraViewModel.unsavedDocSaveEvent(cameraViewModel.repository.scanMode, cameraViewModel.pages.value?.size ?: 0)
                    cameraViewModel.refreshDocument()
                    cameraViewModel.setScanStrategyFromUnsavedDialog(pagesTabMode, false)
                } else {
                    cameraViewModel.saveDocument()
                }
            }

            SwitchModeAction.SWITCH_WITHOUT_SAVING -> {
                if (unsavedAction==UnsavedAction.SWITCH_TAB) {
                    cameraViewModel.discardPagesWithRefresh()
                    cameraViewModel.setScanStrategyFromUnsavedDialog(pagesTabMode,true)
                } else {
                    cameraViewModel.discardPagesWithDirection(cameraDirection)
                }
            }

            // Cancelling a tab switch restores the current detect mode, while cancelling a
            // direction move does nothing beyond resuming detection.
            SwitchModeAction.CANCEL -> {
                if (unsavedAction==UnsavedAction.SWITCH_TAB) {
                    cameraViewModel.setScanStrategy(cameraViewModel.currentDetectMode)
                }
            }

            else -> {}
        }
        cameraViewModel.resumeDetection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label depends on the action, while the description below depends on the direction.
        binding?.switchWithoutSavingButton?.text = when(unsavedAction) {
            UnsavedAction.SWITCH_TAB -> getString(R.string.unsaved_document_btn_without_save)
            UnsavedAction.DIRECTION -> getString(R.string.unsaved_document_btn_discard_without_save)
        }

        // The page count both picks the plural form and fills in the number: three ids give the
        // plural text for 3.
        val ids = cameraViewModel.getPageIdsToShow()
        val summary = when (cameraDirection) {
            CameraDirection.NONE -> resources.getQuantityString(R.plurals.unsaved_document_description, ids.size, ids.size)
            CameraDirection.UNDEFINED -> resources.getQuantityString(R.plurals.unsaved_document_description_back_undefined, ids.size, ids.size)
            CameraDirection.DOC -> resources.getQuantityString(R.plurals.unsaved_document_description_back_doc, ids.size, ids.size)
            CameraDirection.LIBRARY -> resources.getQuantityString(R.plurals.unsaved_document_description_to_library, ids.size, ids.size)
        }
        binding?.descriptionView?.text = summary
        binding?.saveDocButton?.setOnClickListener {
            switchAction = SwitchModeAction.SAVE_DOC
            dismiss()
        }
        binding?.switchWithoutSavingButton?.setOnClickListener {
            switchAction = SwitchModeAction.SWITCH_WITHOUT_SAVING
            dismiss()
        }
        binding?.cancelButton?.setOnClickListener {
            switchAction = SwitchModeAction.CANCEL
            dismiss()
        }

        // A close request dismisses with whatever choice is recorded, which is CANCEL unless a
        // button set it, and then forwards the close to the view model.
        cameraViewModel.closeState.observe(viewLifecycleOwner) {
            if (it) {
                dismiss()
                cameraViewModel.onCloseClick()
            }
        }

        // A refresh request is handled as if Save had been tapped.
        cameraViewModel.refreshState.observe(viewLifecycleOwner) {
            if (it) {
                switchAction = SwitchModeAction.SAVE_DOC
                dismiss()
            }
        }
    }
}
