package com.dormevan.oracle

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.dormevan.oracle.secretmenu.RedeemGiftCodeActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedeemGiftCodeTest {

    @Test
    fun giftCodeIsRefusedByTheServer() {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        RedeemGiftCodeActivity.oracleService = OracleSetupTest.service(app)

        val activity = Robolectric.buildActivity(RedeemGiftCodeActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.editText)!!.setText("FREE-YEAR")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast())
        assertTrue(server.received("/v2/users/gift-code/redeem").last().body.contains("FREE-YEAR"))
    }
}
