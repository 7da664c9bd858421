/*
 * Turns clicks on the preview screen into calls on CameraDocumentPreviewFragment and its view
 * model. Each instance holds a fixed actionId that chooses the branch, and only the rename branch
 * also looks at the clicked view's id. Several branches do nothing while the view model reports it
 * is busy, so such a click is dropped rather than queued. Navigation goes through
 * NavigatorActivity, and saving builds a GPUImage and a GPU filter from the fragment's context
 * before handing them to the view model.
 */
package com.brivirel.scanner.camera.preview

import android.view.View
import androidx.navigation.NavDirections
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.enum_.ScanMode
import com.brivirel.scanner.businessCard.RenameDialogDirections
import com.brivirel.scanner.editor.state.EditorMode
import com.brivirel.scanner.rename.RenameAction
import com.brivirel.scanner.rename.RenameFileType
import com.brivirel.scanner.rename.RenameSource
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Handles the preview screen's button clicks; actionId selects which button was pressed.
class PreviewActionClickListener(
    private val fragment: CameraDocumentPreviewFragment,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(actionId) {
            0 -> {
                fragment.onBackPressed()
            }
            1 -> {
                fragment.viewModel.onRequestSaveDocument()
            }
            2 -> {
                // While busy, the click is ignored entirely, including the analytics event.
                // Without a recorded scan mode the event reports MultiScan.
                if (!fragment.viewModel.isBusy) {
                    (fragment.cameraViewModel.repository.scanMode ?: ScanMode.MultiScan).let { firstPageScanMode ->
                        AnalyticsManager.tracker.track(
                            ScannerAnalyticsEvent(
                                "Add Page on Page Preview Clicked",
                                singletonMap("First Page Scan Mode", firstPageScanMode.value)
                            )
                        )
                    }
                    // PREVIEW_AUTO_CLICKED (-1) is passed to trackClick here, after the analytics
                    // event has been sent.
                    fragment.trackClick(PREVIEW_AUTO_CLICKED)
                }
            }
            3 -> {
                (fragment.activity as? NavigatorActivity)?.let { navigator ->

                    val name = requireNotNull(fragment.viewModel.documentNameLiveData.value)

                    // The document name must already be loaded, otherwise requireNotNull throws. A
                    // view with id 19 gets RenameDialogDirections and any other view gets
                    // ActionRenameDialogFragment, both with the same arguments. This branch has no
                    // busy check, and nothing happens if the activity is not a NavigatorActivity.
                    val directions: NavDirections = when (v.id) {
                        19 -> RenameDialogDirections(
                            RenameSource.Preview, RenameAction.Rename, RenameFileType.Doc, name, false
                        )
                        else ->
                            ActionRenameDialogFragment(
                                RenameSource.Preview, RenameAction.Rename, RenameFileType.Doc, name, false
                            )
                    }

                    navigator.navigateSafely(directions)
                }
            }
            4 -> {
                if (!fragment.viewModel.isBusy) {
                    // This branch is skipped while busy or when the fragment has no context. With
                    // no selected filter it uses Filter.ORIGINAL, and with no interface mode it
                    // uses EditorMode.Filter.
                    fragment.context?.let { context ->
                        val filter = fragment.viewModel.selectedFilter.value ?: Filter.ORIGINAL
                        val photo = jp.co.cyberagent.android.gpuimage.GPUImage(context)
                        val gpuFilter = com.android.billingclient.ktx.a_2.createGpuFilter(context, filter)
                        val mode = fragment.viewModel.interfaceMode.value ?: EditorMode.Filter
                        fragment.viewModel.save(photo, gpuFilter, mode)
                    }
                }
            }
            5 -> {
                if (!fragment.viewModel.isBusy) {
                    // The bottom sheet is hidden before the edit panel closes. A null behavior
                    // only skips the hiding.
                    fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    fragment.closeEditPanel()
                }
            }
            else -> {
                // Every actionId outside 0 to 5 lands here, including unknown values, and resets
                // the tune parameters.
                fragment.viewModel.resetTuneParams()
            }
        }
    }

    companion object {
        const val PREVIEW_AUTO_CLICKED = -1
    }
}
