package com.brivirel.scanner.preview

import android.view.View
import com.brivirel.scanner.app.R
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D1: a stored document opened on the document screen (the library's nav arguments) shows its name and its pages. */
@RunWith(RobolectricTestRunner::class)
class DocumentPreviewTest {

    @Test
    fun openedDocumentShowsItsPages() {
        val document = storedDocument("Invoice", "a", "b", "c")
        val binding = openDocumentScreen(document, 3).binding!!

        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        assertEquals("Invoice", binding.titleTextView.text.toString())
        assertEquals("1 / 3", binding.pageNumberView.text.toString())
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
