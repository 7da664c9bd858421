/*
 * When invoked, it consumes the fragment's pending-import flag, then shows the file-limit dialog,
 * offers a rewarded offer when no scans remain and no import has started, or passes the URIs to
 * the import view model.
 */
package com.brivirel.scanner.library

import android.net.Uri
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.rewarded.BaseRewardedActivity
import com.brivirel.scanner.rewarded.RewardedPremiumSource

private class UploadUrisAction(
    val fragment: LibraryFragment,
    val uris: List<Uri>,
    val source: ImportDone.Source
) : () -> (Unit) {
    override fun invoke() {
        fragment.run {
            val importPending = libraryViewModel.importPending
            // The flag is captured and then cleared before any branch, so a repeated invocation
            // sees false and only the first one carries the pending state onward.
            libraryViewModel.importPending = false
            if (!injectedLazy.value.canImport()) {
                showFileLimitDialog()
            } else if (injectedLazy.value.remainingScans <= 0 && !started) {
                (activity as? BaseRewardedActivity)?.showRewardedOffer(
                    RewardedPremiumSource.ScanLimit,
                    ScanLimitRewardAction(this, uris, source, importPending),
                    { showScanLimitAlertDialog() },
                    null
                )
            } else {
                importViewModel.importUris(uris, started, source, importPending)
            }
        }
    }
}
