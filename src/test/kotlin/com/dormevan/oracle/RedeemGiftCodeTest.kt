package com.dormevan.oracle

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.dormevan.oracle.secretmenu.RedeemGiftCodeActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.brivirel.scanner.di.SecretMenuHolder
import com.dormevan.secretmenu.SecretMenuFactory
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.domain.SecretMenuActionItem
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
        // The Oracle store registers its items in the secret menu; the public gift-code item opens the dialog.
        val menu = SecretMenuFactory.instance.getInstance(app, SecretMenuHolder(), OracleTestDoubles.spiderSense) as SecretMenuImpl
        OracleResponseStoreInitializer(app, OracleTestDoubles.service(app), menu, OracleTestDoubles.spiderSense).invoke()
        val giftCode = menu.repository.items.value.single { it.item.title == app.getString(R.string.redeem_gift_code_item) }
        assertFalse(giftCode.isSpoonerItem)
        (giftCode.item as SecretMenuActionItem).execute(app)
        val opened = shadowOf(app).nextStartedActivity

        val activity = Robolectric.buildActivity(RedeemGiftCodeActivity::class.java, opened).setup().get()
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
