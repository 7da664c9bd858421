/*
 * The test seeds page a with a stored brightness, opens the tune panel and moves the contrast
 * through the seek bar's listener. It saves and then polls the page's stored params. Page b stays
 * untouched throughout.
 */
package com.brivirel.scanner.preview

import android.graphics.Bitmap
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.Value
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tune panel opens on the shown page's stored values; a moved contrast slider is stored for that page, its brightness kept. */
@RunWith(RobolectricTestRunner::class)
class PageTuneTest {

    @Test
    fun tuneStartsFromThePageAndIsStored() {
        val document = storedDocument("Letter", "a", "b")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        pages.put(pages.all.first { it.pageId == "a" }.apply {
            originalImageFileName = "a0.jpg"
            cropArea = floatArrayOf(0f, 0f, 20f, 0f, 20f, 30f, 0f, 30f)
            values.add(Value(key = "filter_value_brightness", value = "0.5"))
        })
        val fragment = openDocumentScreen(document, 2)
        val page = fragment.viewModel.getCurrentPage()!!
        page.imageFile.parentFile!!.mkdirs()
        page.imageFile.outputStream().use { Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        fragment.actionsBinding!!.brightnessImageView.performClick()
        val tune = fragment.binding!!.colorPanelLayout.tuneBinding
        // The stored brightness of 0.5 is expected to show as progress 75; the wait covers the
        // panel filling its bars after it opens.
        waitFor { tune.brightnessSeekBar.progress == 75 }
        assertEquals(75, tune.brightnessSeekBar.progress)
        // The listener is called directly with fromUser set to true, as a finger's move would
        // report it; the bar's own progress is not changed by this call. Progress 75 is expected
        // to be stored as contrast "2.5".
        shadowOf(tune.contrastSeekBar).onSeekBarChangeListener.onProgressChanged(tune.contrastSeekBar, 75, true)
        fragment.binding!!.colorPanelLayout.saveView.performClick()
        val stored = { fragment.viewModel.getCurrentPage()!!.values.params }
        waitFor { stored()["filter_value_contrast"] == "2.5" }

        assertEquals("2.5", stored()["filter_value_contrast"])
        // Brightness is still the seeded "0.5", so saving the contrast did not reset the other
        // tune value.
        assertEquals("0.5", stored()["filter_value_brightness"])
        assertEquals(null, fragment.viewModel.documentNavigator.getPagesOfDocument(document.path).first { it.pageId == "b" }.values.params["filter_value_contrast"])
    }
}
