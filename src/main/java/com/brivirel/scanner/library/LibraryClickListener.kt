/*
 * Dispatches a library-screen click to one of several actions, chosen by the integer fixed at
 * construction, so one listener class serves many views. Each branch calls into the fragment or
 * one of its view models, and some branches also record analytics events. Any action value not
 * matched by a branch falls to the else branch, which opens the screenshots dialog. The clicked
 * view is never read.
 */
package com.brivirel.scanner.library

import android.view.View
import androidx.privacysandbox.ads.adservices.adid.a_2
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.FabClickedEvent
import com.brivirel.scanner.analytics.event.FabInLibraryClickedEvent
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.analytics.event.ImportFileTappedEvent
import com.brivirel.scanner.analytics.event.ImportPhotoLibraryEvent
import com.brivirel.scanner.analytics.event.ImportPhotoTappedEvent
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.OpenScanScreenEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptions

class LibraryClickListener(
    val fragment: LibraryFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The safe cast gives null when the context is missing or is another activity
                // type, so navigation is skipped instead of throwing.
                val navigatorActivity = fragment.context as? NavigatorActivity
                if (navigatorActivity != null) {
                    a_2.throw_(R.id.action_libraryOptionsDialog, navigatorActivity)
                }
            }

            // Actions 1 and 2 behave identically.
            1, 2 -> {
                fragment.renameFolder()
            }

            3 -> {
                fragment.openCamera()
                // Action 3 records two events after opening the camera: the scan-screen event with
                // the LibraryFab screen and the FAB event with the Scanner method.
                AnalyticsManager.tracker.track(OpenScanScreenEvent(OpenScanEvent.Screen.LibraryFab))
                AnalyticsManager.tracker.track(FabClickedEvent(FabInLibraryClickedEvent.Method.Scanner))
            }

            4 -> {
                // The source is assigned before the file scan starts, so it is already set when
                // that scan runs.
                fragment.importViewModel.doneSource = ImportDone.Source.Library
                fragment.scanDocumentsFromFiles()
                AnalyticsManager.tracker.track(FabClickedEvent(FabInLibraryClickedEvent.Method.Gallery))
            }

            5 -> {
                // With a null binding only the layout call is skipped; createFolder still runs.
                fragment.binding?.rootMotionLayout?.volatile_()
                fragment.createFolder()
            }

            6 -> {
                fragment.binding?.rootMotionLayout?.volatile_()
                fragment.openScreenshotsDialog(ImportDone.Source.ScreenshotImportInFab)
            }

            7 -> {
                // Action 7 uses the CAMERA option with the Library source, while action 8 uses
                // PHOTOS with LibraryPhotoButton and tracks an event first.
                fragment.importViewModel.startScreenshotScan(
                    LibraryImportOptions.CAMERA, ImportDone.Source.Library
                )
            }

            8 -> {
                AnalyticsManager.tracker.track(ImportPhotoLibraryEvent(ImportPhotoTappedEvent.From.Library))
                fragment.importViewModel.startScreenshotScan(
                    LibraryImportOptions.PHOTOS, ImportDone.Source.LibraryPhotoButton
                )
            }

            9 -> {
                // The new variant is whatever revert() returns for the current one, passed through
                // updateItemVariant rather than assigned directly.
                val itemVariant = fragment.libraryViewModel.itemVariant.revert()
                fragment.libraryViewModel.updateItemVariant(itemVariant)
            }

            10 -> {
                // Unlike action 5, this calls createFolder without touching the motion layout.
                fragment.createFolder()
            }

            11 -> {
                AnalyticsManager.tracker.track(DocumentActionEvent(ImportFileTappedEvent.From.Library, null))
                val navigatorActivity = fragment.context as? NavigatorActivity
                if (navigatorActivity != null) {
                    a_2.throw_(R.id.action_libraryImportOptionsDialog, navigatorActivity)
                }
            }

            12 -> {
                // Actions 12 and 13 are identical; the dismissal call runs even if the binding is
                // null.
                fragment.binding?.screenshotSuggestionView?.visibility = View.GONE
                fragment.screenshotViewModel.onRequestDismissAssistant()
            }

            13 -> {
                fragment.binding?.screenshotSuggestionView?.visibility = View.GONE
                fragment.screenshotViewModel.onRequestDismissAssistant()
            }

            else -> {
                // This branch catches every unmatched value, including negative ones.
                fragment.binding?.screenshotSuggestionView?.visibility = View.GONE
                fragment.openScreenshotsDialog(source = ImportDone.Source.ScreenshotImportSuggest)
            }
        }
    }
}
