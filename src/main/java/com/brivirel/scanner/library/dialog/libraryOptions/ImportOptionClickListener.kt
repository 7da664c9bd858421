/*
 * Routes a tap on one row of the library import sheet to an import request. The sheet's fragment
 * creates one listener per row with a fixed index. onClick closes the sheet, records a
 * DocumentActionEvent naming the document type, and asks the fragment's shared import view model
 * to start the matching import. Index 0 means files, 1 means photos and any other value means
 * screenshots. Every branch reports LibraryImportFile as the source.
 */
package com.brivirel.scanner.library.dialog.libraryOptions

import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.analytics.event.ImportFileTappedEvent

class ImportOptionClickListener(private val fragment: LibraryImportOptionsFragment,
                                private val optionIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The else branch catches index 2 and any other value, so an out-of-range index still
        // starts a screenshot import instead of doing nothing.
        when (optionIndex) {
            0 -> {
                fragment.dismiss()
                fragment.importViewModel.sendImportOptions(
                    LibraryImportOptions.FILES,
                    ImportDone.Source.LibraryImportFile
                )
                val trackEvent = DocumentActionEvent(
                    ImportFileTappedEvent.From.Library,
                    ImportFileTappedEvent.DocType.Document
                )
                AnalyticsManager.tracker.track(trackEvent)
            }
            1 -> {
                fragment.dismiss()
                val importPhotosTrackEvent = DocumentActionEvent(
                    ImportFileTappedEvent.From.Library,
                    ImportFileTappedEvent.DocType.Photo
                )
                AnalyticsManager.tracker.track(importPhotosTrackEvent)
                fragment.importViewModel.sendImportOptions(
                    LibraryImportOptions.PHOTOS,
                    ImportDone.Source.LibraryImportFile
                )
            }
            else -> {
                fragment.dismiss()
                val importScreenshotsTrackEvent = DocumentActionEvent(
                    ImportFileTappedEvent.From.Library,
                    ImportFileTappedEvent.DocType.Screenshot
                )
                AnalyticsManager.tracker.track(importScreenshotsTrackEvent)
                fragment.importViewModel.sendImportOptions(
                    LibraryImportOptions.SCREENSHOTS,
                    ImportDone.Source.LibraryImportFile
                )
            }
        }
    }
}
