/*
 * Runs one of two deferred callbacks chosen by type. Type 0 publishes a loaded page list to the
 * view model and clears its loading and busy indicators. Any other type opens the library from the
 * document screen and records the import event.
 */
package com.brivirel.scanner.preview

import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ImportPhotoLibraryEvent
import com.brivirel.scanner.analytics.event.LibraryOpenedEvent

class PreviewCallbackRunnable(private val target: Any?, private val argument: Any?, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as DocumentPreviewViewModel
                // argument must be a List<Page>. The element type is not checked at the cast, so a
                // wrong element type fails only when a page is later read.
                target.pagesLive.value = argument as List<Page>
                target.resetEvents.value = Unit
                target.isLoading.set(false)
                target.busyFlow.value = false
            }
            else -> {
                target as DocumentPreviewFragment
                target.openLibraryFromDocument(argument as NavigatorActivity)
                AnalyticsManager.tracker.track(
                        ImportPhotoLibraryEvent(LibraryOpenedEvent.Screen.Document, kotlin.jvm.internal.i_2.abstract_(target.injectedService.value.getItemVariant()))
                )
            }
        }
    }
}
