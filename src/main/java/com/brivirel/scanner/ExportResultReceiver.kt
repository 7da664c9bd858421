/*
 * Reacts to export broadcasts for a host activity, depending on the kind fixed at construction. It
 * moves the host to the export-success screen, records which share target was picked, or adds the
 * broadcast's page count to the shared-page tally held by the scan limit policy's settings.
 */
package com.brivirel.scanner

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.sharesheet.ShareSheetImageActivity
import com.brivirel.scanner.export.sharesheet.ShareSheetPdfActivity
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.settings.AppSettings

// kind 0: export finished; 1: a share target was chosen; any other: export finished and pages counted
class ExportResultReceiver(private val owner: BaseNavHostActivity, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> owner.navigateTo(R.id.action_successExport)
            1 -> {
                if (intent != null) {
                    // Only a broadcast that carries the chosen component is handled. Without an
                    // intent or without that extra, nothing happens.
                    val componentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
                    componentName?.let {
                        owner.pendingComponent = it
                        val isInAppShareSheet = it.className == ShareSheetImageActivity::class.java.name ||
                                it.className == ShareSheetPdfActivity::class.java.name
                        // Picking one of the app's own share sheet activities is not counted. Any
                        // other target adds its pages.
                        if (!isInAppShareSheet) {
                            // A missing page count defaults to 0, so the tally is rewritten
                            // unchanged. For example, a current sharedPagesCountDaily of 3 plus 2
                            // pages gives setImportCount(5).
                            val pages = intent.getIntExtra("COUNT_TRACK_EXTRA", 0)
                            val limitPolicy = owner.analyticsLazy.value as ScanLimitPolicy
                            val settings = (owner.analyticsLazy.value as ScanLimitPolicy).settings as AppSettings
                            limitPolicy.setImportCount((settings.sharedPagesCountDaily as Int) + pages)
                        }
                    }
                }
            }
            else -> {
                // Navigation happens before counting, and it also happens when the intent is null.
                owner.navigateTo(R.id.action_successExport)
                if (intent != null) {
                    val pages = intent.getIntExtra("COUNT_TRACK_EXTRA", 0)
                    val limitPolicy = owner.analyticsLazy.value as ScanLimitPolicy
                    val settings = (owner.analyticsLazy.value as ScanLimitPolicy).settings as AppSettings
                    limitPolicy.setImportCount((settings.sharedPagesCountDaily as Int) + pages)
                }
            }
        }
    }
}
