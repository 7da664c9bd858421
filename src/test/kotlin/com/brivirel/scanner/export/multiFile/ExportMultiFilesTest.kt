package com.brivirel.scanner.export.multiFile

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.pageImage
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.waitFor
import java.util.Date
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E3: documents picked in the library go out together from the share sheet, one PDF each, through the system chooser. */
@RunWith(RobolectricTestRunner::class)
class ExportMultiFilesTest {

    @Test
    fun sharesOnePdfPerDocument() {
        val app = RuntimeEnvironment.getApplication()
        resetFileProviderRoots()
        val docs = arrayListOf(
            SharableDoc(Path("/Invoice"), "Invoice", false, Date(), listOf(pageImage("a", Color.RED), pageImage("b", Color.BLUE)), null),
            SharableDoc(Path("/Receipt"), "Receipt", false, Date(), listOf(pageImage("c", Color.GREEN)), null),
        )
        val activity = hostFragment(Fragment()).get()
        ExportMultiShareSheetFragment().apply {
            arguments = bundleOf("sharableDocs" to docs.toTypedArray(), "linkSource" to ShareMethodSource.Library)
        }.show(activity.supportFragmentManager, "share")
        waitFor { activity.supportFragmentManager.findFragmentByTag("share")?.view != null }

        // The user picks the sheet's copy option.
        (activity.supportFragmentManager.findFragmentByTag("share") as ExportMultiShareSheetFragment).binding!!.shareCopyView.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val pageCounts = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { uri ->
            app.contentResolver.openInputStream(uri)!!.use { PDDocument.load(it).use { pdf -> pdf.numberOfPages } }
        }
        assertEquals(listOf(2, 1), pageCounts)
    }
}
