package com.brivirel.scanner.export

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.sharesheet.ShareSheetPdfActivity
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pages shared to another app through the chooser count against the free daily share limit (the app's own save
 * targets do not); a ZIP sent to another app opens the export-done confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ExportResultTrackingTest {

    @Test
    fun sharedPagesReachTheDailyCount() {
        val app = RuntimeEnvironment.getApplication()
        // The chooser's broadcast once the user picked a target, as the main screen's receivers get it.
        fun chosen(action: String, component: ComponentName, pages: Int) = Intent(action).setPackage(app.packageName)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, component)
            .putExtra("COUNT_TRACK_EXTRA", pages)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get()

            app.sendBroadcast(chosen("EXPORT_TRACK_ACTION", ComponentName("com.google.android.gm", "ComposeActivity"), 3))
            app.sendBroadcast(chosen("EXPORT_TRACK_ACTION", ComponentName(app, ShareSheetPdfActivity::class.java), 2))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(3, AppSettings(app).sharedPagesCountDaily)

            app.sendBroadcast(chosen("EXPORT_TRACK_ZIP_ACTION", ComponentName("com.google.android.apps.docs", "UploadActivity"), 2))
            waitFor { host.navController.currentDestination?.id == R.id.successExportDialog }
            assertEquals(R.id.successExportDialog, host.navController.currentDestination?.id)
            assertEquals(5, AppSettings(app).sharedPagesCountDaily)
        }
    }
}
