/*
 * Starts the activity straight on a three-page document, then navigates to the delete-page dialog
 * by its nav action instead of a screen control, and confirms with the dialog's positive button.
 * It polls until storage and the pager agree on two pages, then opens the "more" sheet to read the
 * count it shows.
 */
package com.brivirel.scanner.preview

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.topFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A document opened from the app's start intent; its second page deleted through the delete-page dialog leaves two pages in storage, on screen and on the "more" sheet. */
@RunWith(RobolectricTestRunner::class)
class DeletePageTest {

    @Test
    fun confirmedPageDeletionRemovesThePage() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Receipts", "a", "b", "c")
        val activity = startOnDocument(document).get()
        waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.binding?.viewPager?.adapter?.itemCount == 3 }
        val screen = activity.currentFragment as DocumentPreviewFragment

        // The argument is a zero-based position: 1 removes "b", the second of a, b and c.
        activity.navController.navigate(ActionDeleteDocPageDialogFragment(1))
        waitFor { activity.topFragment is DeleteDocPageDialogFragment }
        ((activity.topFragment as DeleteDocPageDialogFragment).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sorted so the comparison does not depend on the order in which the repository lists page
        // ids.
        val stored = { repository.getDocumentPageIds(document.path).orEmpty().map { it.pageId }.sorted() }
        // Storage and the pager's adapter update separately, so both are polled together under a
        // limit of 1000 before the assertions.
        waitFor(1000) { stored() == listOf("a", "c") && screen.binding?.viewPager?.adapter?.itemCount == 2 }

        assertEquals(listOf("a", "c"), stored())
        assertEquals(2, screen.binding!!.viewPager.adapter!!.itemCount)
        // The "more" sheet counts the pages left.
        screen.binding!!.previewTools.selectedItemId = R.id.menuMore
        waitFor { activity.topFragment is DocumentMoreDialogFragment }
        val description = (activity.topFragment as DocumentMoreDialogFragment).requireView().findViewById<TextView>(R.id.descriptionView)
        assertTrue(description.text.toString(), description.text.endsWith(" · 2 pages"))
    }
}
