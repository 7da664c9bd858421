/*
 * Reacts to broadcasts sent around an export or share. Each receiver instance is built for one
 * fixed action code, and that code alone decides what the receiver does. It may navigate the host
 * to the export success screen, record the chosen share target on the host, or raise the document
 * limit by the number of files that were shared.
 */
package com.brivirel.scanner

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.sharesheet.ShareSheetImageActivity
import com.brivirel.scanner.export.sharesheet.ShareSheetPdfActivity

/**
 * For handling selection which share action perform.
 *
 * @param host instance of [ScannerNavActivity]
 * @param action 0 - export finished, 1 - share target chosen, any other - export finished with counted files
 */
class ShareResultReceiver(
    private val host: ScannerNavActivity,
    private val action: Int,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (action) {
            0 -> {
                //share success
                host.navigateToAction(R.id.action_successExport)
            }

            1 -> {
                // If the broadcast carries no chosen component, nothing in this branch runs.
                intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                    ?.let {
                        host.pendingShareComponent = it
                        // For the two in-app share sheet activities, only the component is
                        // recorded and the document limit is not changed.
                        if (it.className != ShareSheetImageActivity::class.java.name &&
                            it.className != ShareSheetPdfActivity::class.java.name
                        ) {
                            // When the extra is missing, the count defaults to 0. For example,
                            // with a current count of 3 and a count extra of 2, the new limit
                            // becomes 5.
                            val selectedCount = intent.getIntExtra("COUNT_TRACK_EXTRA", 0)
                            with(host.firstLazy.value) {
                                setDocumentLimit(settings.currentDocumentCount + selectedCount)
                            }
                        }
                    }
            }

            else -> {
                // This navigation runs before the null check below, so it still happens when the
                // intent is null.
                host.navigateToAction(R.id.action_successExport)

                // Without an intent there is no count to read, so the limit is left unchanged.
                if (intent == null) return
                val selectedCount = intent.getIntExtra("COUNT_TRACK_EXTRA", 0)
                with(host.firstLazy.value) {
                    setDocumentLimit(settings.currentDocumentCount + selectedCount)
                }
            }
        }
    }
}
