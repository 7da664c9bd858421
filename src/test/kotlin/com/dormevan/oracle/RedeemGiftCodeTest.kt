package com.dormevan.oracle

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.dormevan.oracle.secretmenu.RedeemGiftCodeActivity
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.dormevan.secretmenu.SecretMenu
import com.dormevan.secretmenu.SecretMenuImpl
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.LocalServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedeemGiftCodeTest {

    @Test
    fun giftCodeIsRefusedByTheServer() {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The app's Oracle store registers its items in the app's secret menu; the public gift-code item opens the dialog.
        val menu = GlobalContext.get().get<SecretMenu>() as SecretMenuImpl
        GlobalContext.get().get<OracleListener>()
        val giftCode = menu.repository.items.value.single { it.item.title == app.getString(R.string.redeem_gift_code_item) }
        assertFalse(giftCode.isSpoonerItem)
        (giftCode.item as SecretMenuActionItem).execute(app)
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == RedeemGiftCodeActivity::class.java.name }

        val activity = Robolectric.buildActivity(RedeemGiftCodeActivity::class.java, opened).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Half a second after the dialog shows, the code field takes the focus for the keyboard, on the main thread: a
        // field that lost it meanwhile gets it back (from another thread, touching the views throws).
        val field = dialog.findViewById<TextInputEditText>(R.id.editText)!!
        field.clearFocus()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(field.isFocused)
        field.setText("FREE-YEAR")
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
