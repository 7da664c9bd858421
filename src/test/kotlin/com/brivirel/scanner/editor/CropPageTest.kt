package com.brivirel.scanner.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brivirel.imagefilter.gpu.Filter
import com.brivirel.imagefilter.gpu.FilterFactory
import com.brivirel.scanner.analytics.event.PageCroppedEvent
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.editor.crop.CropViewModel
import com.brivirel.scanner.editor.state.InitialParams
import com.brivirel.scanner.editor.state.PageBounds
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** D5: a crop zone moved in the editor is saved: the page keeps the new corners and its image is cut again from the original. */
@RunWith(RobolectricTestRunner::class)
class CropPageTest {

    @Test
    fun savedZoneBecomesThePageCrop() {
        val app = RuntimeEnvironment.getApplication()
        val document = storedDocument("Letter", "a")
        val repository = GlobalContext.get().get<DocumentRepository>()
        val pages = repository.boxStore.boxFor(Page::class.java)
        val images = File(document.resolveFile(repository.filesDir), "images").apply { mkdirs() }
        File(images, "a-original.jpg").outputStream().use {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        pages.put(pages.all.single().apply { originalImageFileName = "a-original.jpg" })

        val viewModel = CropViewModel(app, "a", PageCroppedEvent.Source.Preview)
        viewModel.initEditor()
        waitFor { viewModel.loading.value == false }
        assertEquals(200, (viewModel.pageStateLive.value as InitialParams).width)
        val corners = floatArrayOf(20f, 10f, 180f, 10f, 180f, 90f, 20f, 90f)
        viewModel.state.setCropZones(listOf(PageBounds("a", corners, false)))
        runBlocking { viewModel.save(GPUImage(app), FilterFactory.create(app, Filter.ORIGINAL)).join() }

        assertArrayEquals(corners, pages.all.single().cropArea, 0f)
        assertEquals(160, BitmapFactory.decodeFile(File(images, "a.jpg").path).width)
    }
}
