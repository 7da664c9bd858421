package com.brivirel.scanner.preview

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** D1: a stored document opened on the document screen (the library's nav arguments) shows its name and its pages. */
@RunWith(RobolectricTestRunner::class)
class DocumentPreviewTest {

    @Test
    fun openedDocumentShowsItsPages() {
        val document = storedDocument("Invoice", "a", "b", "c")
        val directions = LibraryToDocumentPreviewNavDirections("Document", document.path.path, "Library", 0, false, null, false)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DocumentPreviewFragment().apply { arguments = directions.arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding!!
        waitFor { (binding.viewPager.adapter?.itemCount ?: 0) == 3 }

        assertEquals(3, binding.viewPager.adapter!!.itemCount)
        assertEquals("Invoice", binding.titleTextView.text.toString())
        assertEquals("1 / 3", binding.pageNumberView.text.toString())
    }
}
