/*
 * Bottom sheet that asks what to do with unsaved camera pages before the user switches detection
 * tab or leaves in a camera direction. The navigation arguments are copied in onCreate, and
 * updateViews uses them to pick the button label and description and to wire the three buttons.
 * Each button only records a SwitchModeAction. onDismiss then reads it together with unsavedAction
 * to choose the CameraViewModel calls, and it always ends with onDialogDismissed. While a save is
 * running, the view model drives the sheet: renameRequest opens a rename dialog and a true
 * closeRequest dismisses it.
 */
package com.brivirel.scanner.camera

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ViewIds
import com.brivirel.scanner.ads.banner.BannerAdOwner
import com.brivirel.scanner.app.R
import com.brivirel.scanner.businessCard.SwitchModeAction
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UnsavedDocDialogFragment : BottomSheetDialogFragment(), BannerAdOwner {

    // The view model is shared with the camera fragment hosted by the activity
    private val cameraViewModel: CameraViewModel by sharedViewModel(null, {
        // requireNotNull throws if the activity has no camera fragment when the view model is
        // first read.
        requireNotNull((activity as NavigatorActivity).cameraFragment)
    })
    private val navArgs: UnsavedDocNavArgs by navArgs()


    /**
     * CANCEL is the default, so closing the sheet by back press or swipe, without a button, takes
     * the CANCEL branch in onDismiss.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var switchModeAction = SwitchModeAction.CANCEL

    @Suppress("MemberVisibilityCanBePrivate")
    var detectPagesTabMode: DetectPagesTabMode = DetectPagesTabMode.Single

    @Suppress("MemberVisibilityCanBePrivate")
    var unsavedAction: UnsavedAction = UnsavedAction.SWITCH_TAB

    @Suppress("MemberVisibilityCanBePrivate")
    var cameraDirection: CameraDirection = CameraDirection.NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
        observeViewModel()
    }

    private fun onSaveDocClick(view: View) {
        // This is set before saving so that the later dismiss, whether from closeRequest or the
        // else branch, runs the SAVE_DOC branch. When saving is unavailable the sheet closes at
        // once and that branch still runs.
        switchModeAction = SwitchModeAction.SAVE_DOC
        if (cameraViewModel.isSaveAvailable())
            cameraViewModel.saveDocument()
        else
            dismiss()
    }

    private fun onSwitchWithoutSavingClick(view: View) {
        switchModeAction = SwitchModeAction.SWITCH_WITHOUT_SAVING
        dismiss()
    }

    private fun onCancelClick(view: View) {
        switchModeAction = SwitchModeAction.CANCEL
        dismiss()
    }

    private fun updateViews() {
        (view?.findViewById<View>(ViewIds.switchWithoutSavingBtn) as TextView).text = when (unsavedAction) {
            UnsavedAction.SWITCH_TAB -> getString(R.string.unsaved_document_btn_without_save)
            UnsavedAction.DIRECTION -> getString(R.string.unsaved_document_btn_discard_without_save)
        }

        // The count both selects the plural form and fills the placeholder, e.g. 3 unsaved pages
        // gives the plural form with "3" in it.
        val imagesCount = cameraViewModel.getUnsavedPageIds().size
        (view?.findViewById<View>(ViewIds.descriptionView) as TextView).text = when (cameraDirection) {
            CameraDirection.NONE -> resources.getQuantityString(R.plurals.unsaved_document_description, imagesCount, imagesCount)
            CameraDirection.UNDEFINED -> resources.getQuantityString(
                R.plurals.unsaved_document_description_back_undefined,
                imagesCount,
                imagesCount
            )
            CameraDirection.DOC -> resources.getQuantityString(
                R.plurals.unsaved_document_description_back_doc,
                imagesCount,
                imagesCount
            )
            CameraDirection.LIBRARY -> resources.getQuantityString(
                R.plurals.unsaved_document_description_to_library,
                imagesCount,
                imagesCount
            )
        }

        (view?.findViewById<View>(ViewIds.saveDocBtn) as TextView).setOnClickListener(::onSaveDocClick)
        (view?.findViewById<View>(ViewIds.switchWithoutSavingBtn) as TextView).setOnClickListener(::onSwitchWithoutSavingClick)
        (view?.findViewById<View>(ViewIds.cancelBtn) as TextView).setOnClickListener(::onCancelClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields are filled here, before onViewCreated reads them in updateViews.
        unsavedAction = navArgs.unsavedAction
        cameraDirection = navArgs.cameraDirection
        detectPagesTabMode = navArgs.detectPagesTabMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_unsaved_doc, container, false)
    }

    override fun getTheme() = R.style.BottomSheetDialogFragment

    private fun observeViewModel() {
        // Null names are ignored, so only a non-null name shows the rename dialog.
        cameraViewModel.renameRequest.observe(viewLifecycleOwner) { name ->
            name ?: return@observe
            (activity as? NavigatorActivity)?.showRenameDialog(
                RenameDialogParams.create(
                    renameSource = RenameSource.Camera,
                    renameAction = RenameAction.Create,
                    renameFileType = RenameFileType.Doc,
                    oldName = name
                )
            )
        }

        // Only a true value dismisses; false and null leave the sheet open.
        cameraViewModel.closeRequest.observe(viewLifecycleOwner) { closeRequest ->
            if (closeRequest == true) {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        when (switchModeAction) {
            SwitchModeAction.SAVE_DOC -> {
                if (unsavedAction == UnsavedAction.SWITCH_TAB) {
                    // The page count falls back to 0 if pages has no value yet.
                    cameraViewModel.updateDocument(cameraViewModel.currentDocument.id, cameraViewModel.pages.value?.size ?: 0)
                    cameraViewModel.onSaved()
                    // Unlike the without-saving path, the second argument is passed explicitly as
                    // false.
                    cameraViewModel.openTab(detectPagesTabMode, false)
                } else cameraViewModel.onDiscard()
            }
            SwitchModeAction.SWITCH_WITHOUT_SAVING -> {
                if (unsavedAction == UnsavedAction.SWITCH_TAB) {
                    // Unsaved pages are discarded before the requested tab is opened.
                    cameraViewModel.discardUnsaved()
                    cameraViewModel.openTab(detectPagesTabMode)
                } else {
                    // In direction mode the requested cameraDirection is carried out with no
                    // separate discard call here.
                    cameraViewModel.switchDirection(cameraDirection)
                }
            }
            SwitchModeAction.CANCEL -> {
                if (unsavedAction == UnsavedAction.SWITCH_TAB) {
                    // Cancelling re-opens the current tab mode rather than the requested one. In
                    // direction mode cancel does nothing beyond the final call.
                    cameraViewModel.openTab(cameraViewModel.getCurrentDetectPagesTabMode())
                }
            }
        }
        // This runs after every branch, including a cancel in direction mode.
        cameraViewModel.onDialogDismissed()
    }
}
