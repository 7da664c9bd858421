package com.brivirel.scanner.preview

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.topFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The document screen's "more" entry opens its dialog (the document's date and page count on it); delete, once
 * confirmed, removes the document from storage and goes back to the library it was opened from.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteDocumentTest {

    @Test
    fun moreDialogDeletesTheDocument() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Invoice", "a", "b")
        val screen = openDocumentScreen(document, 2)
        val activity = screen.requireActivity() as NavigatorActivity

        screen.binding!!.previewTools.selectedItemId = R.id.menuMore
        waitFor { activity.topFragment is DocumentMoreDialogFragment }
        val sheet = (activity.topFragment as DocumentMoreDialogFragment).requireView()
        // The sheet tells the document's date and page count.
        assertTrue(sheet.findViewById<TextView>(R.id.descriptionView).text.endsWith(" · 2 pages"))
        sheet.findViewById<View>(R.id.delete).performClick()
        waitFor { activity.topFragment is DeleteDocDialogFragment }
        ((activity.topFragment as DeleteDocDialogFragment).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(1000) { repository.getDocumentPageIds(document.path) == null }

        assertNull(repository.getDocumentPageIds(document.path))
        // Back on the library, the main screen still open.
        waitFor { activity.navController.currentDestination?.id == R.id.libraryFragment }
        assertEquals(R.id.libraryFragment, activity.navController.currentDestination?.id)
        assertFalse(activity.isFinishing)
    }
}
