package com.brivirel.scanner.preview

import com.brivirel.scanner.storedDocument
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
}
