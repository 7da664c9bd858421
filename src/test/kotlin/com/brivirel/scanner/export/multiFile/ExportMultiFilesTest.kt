package com.brivirel.scanner.export.multiFile

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.waitFor
import java.io.File
import java.util.Date
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** E3: documents picked in the library go out together, one PDF each, through the system chooser. */
@RunWith(RobolectricTestRunner::class)
class ExportMultiFilesTest {

    @Test
    fun sharesOnePdfPerDocument() {
        val app = RuntimeEnvironment.getApplication()
        resetFileProviderRoots()
        fun page(name: String, color: Int): Uri = File(app.cacheDir, "$name.jpg").also { file ->
            val bitmap = Bitmap.createBitmap(310, 438, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.let { Uri.fromFile(it) }
        val docs = arrayListOf(
            SharableDoc(Path("/Invoice"), "Invoice", false, Date(), listOf(page("a", Color.RED), page("b", Color.BLUE)), null),
            SharableDoc(Path("/Receipt"), "Receipt", false, Date(), listOf(page("c", Color.GREEN)), null),
        )
        val viewModel = GlobalContext.get().get<ExportMultiFilesViewModel> {
            parametersOf(ComponentName(app, NavigatorActivity::class.java), docs)
        }
        var chooser: Intent? = null
        viewModel.navigator.observeForever { chooser = it }

        viewModel.shareSheet(ShareType.PDF, ShareDocumentEvent.Source.Library)
        waitFor { chooser != null }

        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val pageCounts = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { uri ->
            app.contentResolver.openInputStream(uri)!!.use { PDDocument.load(it).use { pdf -> pdf.numberOfPages } }
        }
        assertEquals(listOf(2, 1), pageCounts)
    }
}
