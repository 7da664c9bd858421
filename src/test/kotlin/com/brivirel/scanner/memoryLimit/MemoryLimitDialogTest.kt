package com.brivirel.scanner.memoryLimit

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MemoryLimitDialogTest {

    @Test
    fun warningShowsAndOkClosesIt() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { c ->
            val dialog = MemoryLimitDialogFragment()
            // The way the crop and preview observers call it.
            dialog.show(c.get().supportFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(dialog.dialog!!.isShowing)

            dialog.requireView().findViewById<View>(R.id.okTextView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
        }
    }
}
