/*
 * Drains the screenshot view model's cache and navigates to the screenshots screen, passing the
 * import source name and the creation time of the first cached screenshot.
 */
package com.brivirel.scanner.library

import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.ScreenshotsNavDirections
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.screenshot.item.Screenshot

class OpenScreenshotsDialog(
    private val fragment: LibraryFragment,
    private val source: ImportDone.Source,
) : () -> Unit {
    override fun invoke() {
        val screenshots = arrayListOf<Screenshot>()
        with(fragment) {
            screenshots.addAll(screenshotViewModel.screenshotsCache)
            // The items are copied into the local list before the cache is cleared, so the
            // navigation still sees them. An empty cache gives a time of 0L.
            screenshotViewModel.screenshotsCache.clear()
            (activity as NavigatorActivity).navigateSafely(
                ScreenshotsNavDirections(
                    source.name,
                    screenshots.firstOrNull()?.dateOfCreate ?: 0L
                )
            )
        }
    }
}
