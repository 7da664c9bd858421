package com.brivirel.scanner.library

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.dialog.libraryOptions.LibraryImportOptionsFragment
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C5: the library's import button opens the import-options sheet; "Files" opens the system picker for images or PDFs. */
@RunWith(RobolectricTestRunner::class)
class ImportOptionsSheetTest {

    @Test
    fun filesOptionOpensThePicker() {
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        waitFor { activity.currentFragment is LibraryFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        (activity.currentFragment as LibraryFragment).requireView().findViewById<View>(R.id.newFileBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.libraryImportOptionsDialog, host.navController.currentDestination?.id)

        host.childFragmentManager.fragments.filterIsInstance<LibraryImportOptionsFragment>().single()
            .requireDialog().findViewById<View>(R.id.filesTextView).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals(listOf("image/*", "application/pdf"), request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
    }
}
