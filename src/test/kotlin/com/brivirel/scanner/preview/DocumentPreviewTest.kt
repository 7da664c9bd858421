package com.brivirel.scanner.preview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.app.R
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A stored document opened on the document screen (the library's nav arguments) shows its name and its pages. */
@RunWith(RobolectricTestRunner::class)
class DocumentPreviewTest {

    /** The pager fills the screen between its bars: it draws the first page's (red) picture and a swipe shows the next. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun openedDocumentShowsItsPages() {
        val document = storedDocument("Invoice", "a", "b", "c")
        val images = File(document.path.toFile(GlobalContext.get().get<DocumentRepository>().filesDir), "images").apply { mkdirs() }
        for ((id, colour) in listOf("a" to Color.RED, "b" to Color.BLUE, "c" to Color.BLUE)) File(images, "$id.jpg").outputStream().use {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val binding = openDocumentScreen(document, 3).binding!!

        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        assertEquals("Invoice", binding.titleTextView.text.toString())
        assertEquals("1 / 3", binding.pageNumberView.text.toString())
        // The panels and the loader wait hidden until the screen shows them.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(binding.colorPanelLayout, binding.colorChooserPanelLayout, binding.recognizeLoader).map { it.root.visibility })
        val pager = binding.viewPager
        waitFor { (pager.getChildAt(0) as? ImageView)?.drawable is BitmapDrawable }
        // Across the screen, from under the toolbar down to the bottom navigation.
        assertEquals(binding.previewLayout.width, pager.width)
        assertTrue("pager ${pager.top}..${pager.bottom}", pager.top >= binding.toolbarView.bottom && pager.height > 0)
        assertEquals(binding.previewTools.top, pager.bottom)
        val shown = Bitmap.createBitmap(pager.width, pager.height, Bitmap.Config.ARGB_8888).also { pager.draw(Canvas(it)) }
        assertTrue(Color.red(shown.getPixel(pager.width / 2, pager.height / 2)) > 200)
        pager.scrollBy(pager.width, 0)
        waitFor { binding.pageNumberView.text.toString() == "2 / 3" }
        assertEquals("2 / 3", binding.pageNumberView.text.toString())
    }

    /** "Edit" puts the editing tools and their "done" in place of the bottom navigation and the lock; "done" goes back. */
    @Test
    fun editShowsTheToolsAndDoneGoesBack() {
        val fragment = openDocumentScreen(storedDocument("Invoice", "a"))
        val binding = fragment.binding!!
        // The tools panel is what the toolsLayout stub inflated.
        val shown = { listOf(fragment.actionsBinding!!.root, binding.saveView, binding.previewTools, binding.lockView).map { it.visibility } }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), shown())

        binding.previewTools.selectedItemId = R.id.menuEdit
        waitFor { binding.saveView.visibility == View.VISIBLE }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE), shown())

        binding.saveView.performClick()
        waitFor { binding.saveView.visibility == View.GONE }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), shown())
    }
}
