package com.brivirel.scanner.export

import android.content.ComponentName
import android.content.Intent
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.export.sharesheet.ShareSheetPdfActivity
import com.brivirel.scanner.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** E10: pages shared to another app through the chooser count against the free daily share limit; the app's own save targets do not. */
@RunWith(RobolectricTestRunner::class)
class ExportResultTrackingTest {

    @Test
    fun sharedPagesReachTheDailyCount() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(NavigatorActivity::class.java).get()
        fun chosen(component: ComponentName, pages: Int) = Intent("EXPORT_TRACK_ACTION")
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, component)
            .putExtra("COUNT_TRACK_EXTRA", pages)

        host.onBackPressedNavigator.onReceive(app, chosen(ComponentName("com.google.android.gm", "ComposeActivity"), 3))
        host.onBackPressedNavigator.onReceive(app, chosen(ComponentName(app, ShareSheetPdfActivity::class.java), 2))

        assertEquals(3, AppSettings(app).sharedPagesCountDaily)
    }
}
