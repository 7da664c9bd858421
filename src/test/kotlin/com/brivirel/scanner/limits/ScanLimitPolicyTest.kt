package com.brivirel.scanner.limits

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** E9: an unpaid user reaches the free file limit; its dialog offers the upgrade. */
@RunWith(RobolectricTestRunner::class)
class ScanLimitPolicyTest {

    @Test
    fun unpaidUserReachesTheFileLimit() {
        // The app's Koin builds the policy from the A/B segment and the stored counts.
        val limits = GlobalContext.get().get<ScanLimitPolicy>()
        assertFalse(limits.premiumChecker.isPremiumAccessible())
        assertTrue(limits.canImport())

        // As many documents as the free version keeps.
        limits.setFileLimit(limits.importLimit)
        assertEquals(limits.importLimit, limits.getSessionCount())
        assertFalse(limits.canImport())

        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { c ->
            ScanLimitDialogs.fileLimitAlertDialog().show(c.get().supportFragmentManager, "fileLimitAlertDialog")
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = c.get().supportFragmentManager.findFragmentByTag("fileLimitAlertDialog")
                .let { (it as androidx.fragment.app.DialogFragment).dialog as androidx.appcompat.app.AlertDialog }
            assertEquals(c.get().getString(R.string.file_lifetime_limit_explanation),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(c.get().getString(R.string.action_upgrade),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        }
    }
}
