package com.brivirel.scanner

import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun theMainScreenHearsTheTargetChosenForASharedQrCode() {
        // A4: NavigatorActivity hosts the nav graph and its export-track receivers; the QR code
        // share chooser reports the chosen target to it.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { c ->
            val chosen = ComponentName("com.example.mail", "com.example.mail.Compose")
            c.get().sendBroadcast(
                Intent("EXPORT_TRACK_QR_DATA_ACTION").setPackage(c.get().packageName)
                    .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen)
            )
            waitFor { c.get().pendingComponent != null }
            assertEquals(chosen, c.get().pendingComponent)
        }
    }
}
