/*
 * Each test stores a two-page document, gives the shown page a 20 × 30 JPEG and a matching crop
 * area, opens the filter panel and picks a slider position through the slider's listener. It then
 * reads the stored filter back from the page's values until it matches. The "filter" key of the
 * page params is what both tests check, with position 2 expected to give "GRAYSCALE" and position
 * 1 "AUTO".
 */
package com.brivirel.scanner.preview

import android.graphics.Bitmap
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.camera.preview.slider.SliderLayoutManager
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * A filter picked on the document screen's filter panel is stored as the shown page's filter, a second pick in its
 * place; the other pages keep theirs, unless "apply to all" is checked.
 */
@RunWith(RobolectricTestRunner::class)
class PageFilterTest {

    @Test
    fun pickedFilterIsStoredForThePage() {
        val document = storedDocument("Letter", "a", "b")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        // The eight floats are the crop's four corners, (0,0), (20,0), (20,30) and (0,30), the
        // same size as the bitmap written below; page b gets neither an image name nor a crop.
        pages.put(pages.all.first { it.pageId == "a" }.apply { originalImageFileName = "a0.jpg"; cropArea = floatArrayOf(0f, 0f, 20f, 0f, 20f, 30f, 0f, 30f) })
        val fragment = openDocumentScreen(document, 2)
        val page = fragment.viewModel.getCurrentPage()!!
        page.imageFile.parentFile!!.mkdirs()
        // The picture is written only after the screen has opened, at the path the shown page
        // reports, so the filter has a file to work on.
        page.imageFile.outputStream().use { Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        fragment.actionsBinding!!.filterImageView.performClick()
        val slider = fragment.binding!!.colorPanelLayout.filtersBinding.filterPicker
        (slider.layoutManager as SliderLayoutManager).listener!!.onPositionSelected(2)
        waitFor { fragment.viewModel.getCurrentPage()!!.values.params["filter"] == "GRAYSCALE" }

        assertEquals("GRAYSCALE", fragment.viewModel.getCurrentPage()!!.values.params["filter"])
        // A second pick replaces the stored filter.
        (slider.layoutManager as SliderLayoutManager).listener!!.onPositionSelected(1)
        waitFor { fragment.viewModel.getCurrentPage()!!.values.params["filter"] == "AUTO" }
        assertEquals("AUTO", fragment.viewModel.getCurrentPage()!!.values.params["filter"])
        // Page b is read through the document navigator, not the current page, and has no "filter"
        // key at all.
        assertEquals(null, fragment.viewModel.documentNavigator.getPagesOfDocument(document.path).first { it.pageId == "b" }.values.params["filter"])
    }

    @Test
    fun applyToAllStoresTheFilterForEveryPage() {
        val document = storedDocument("Letter", "a", "b")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        // Each page's original name is built from its id, so "a" gets "a0.jpg" and "b" gets
        // "b0.jpg".
        pages.all.forEach { pages.put(it.apply { originalImageFileName = "${it.pageId}0.jpg"; cropArea = floatArrayOf(0f, 0f, 20f, 0f, 20f, 30f, 0f, 30f) }) }
        val fragment = openDocumentScreen(document, 2)
        fragment.viewModel.documentNavigator.getPagesOfDocument(document.path).forEach { page ->
            page.imageFile.parentFile!!.mkdirs()
            page.imageFile.outputStream().use { Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        fragment.actionsBinding!!.filterImageView.performClick()
        // The panel opens under its title, with "apply to all" over it.
        assertEquals("Filters", fragment.binding!!.colorPanelLayout.cropTitleView.text.toString())
        assertEquals(android.view.View.VISIBLE, fragment.binding!!.applyAllCheckBox.visibility)
        // The box is checked directly, before the pick, so the pick sees it set.
        fragment.binding!!.applyAllCheckBox.isChecked = true
        val slider = fragment.binding!!.colorPanelLayout.filtersBinding.filterPicker
        (slider.layoutManager as SliderLayoutManager).listener!!.onPositionSelected(2)
        // The lambda reads both pages afresh on each call, in the navigator's page order, so the
        // wait sees newly stored values.
        val filters = { fragment.viewModel.documentNavigator.getPagesOfDocument(document.path).map { it.values.params["filter"] } }
        waitFor { filters() == listOf("GRAYSCALE", "GRAYSCALE") }

        assertEquals(listOf("GRAYSCALE", "GRAYSCALE"), filters())
    }
}
