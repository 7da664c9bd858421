package com.brivirel.scanner.preview

import android.graphics.Bitmap
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.FilterFactory
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.storedDocument
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** D7: a filter picked on the document screen is stored as that page's filter. */
@RunWith(RobolectricTestRunner::class)
class PageFilterTest {

    @Test
    fun pickedFilterIsStoredForThePage() {
        val document = storedDocument("Letter", "a")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        pages.put(pages.all.single().apply { originalImageFileName = "a0.jpg"; cropArea = floatArrayOf(0f, 0f, 20f, 0f, 20f, 30f, 0f, 30f) })
        val fragment = openDocumentScreen(document)
        val activity = fragment.requireActivity()
        val page = fragment.viewModel.getCurrentPage()!!
        page.imageFile.parentFile!!.mkdirs()
        page.imageFile.outputStream().use { Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        runBlocking {
            fragment.viewModel.applyFilterToOtherPages("GRAYSCALE", GPUImage(activity), FilterFactory.create(activity, Filter.GRAYSCALE), document.path.path)
        }

        assertEquals("GRAYSCALE", fragment.viewModel.getCurrentPage()!!.values.params["filter"])
    }
}
