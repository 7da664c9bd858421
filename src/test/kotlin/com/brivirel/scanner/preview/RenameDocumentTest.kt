/*
 * The test starts the main screen by its start intent on a stored document, taps the title and
 * then rebuilds the activity from the first one's saved state. It renames the document through the
 * restored dialog and checks the name in the document box.
 */
package com.brivirel.scanner.preview

import android.os.Bundle
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.rename.RenameDialogFragment
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.topFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A tap on the document screen's title opens the rename dialog; the confirmed name is stored, also after the screen is restored. */
@RunWith(RobolectricTestRunner::class)
class RenameDocumentTest {

    @Test
    fun titleRenameStoresTheNewName() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Draft", "a")
        val started = startOnDocument(document)
        val opener = started.get()
        // The title must first show the stored name before it is tapped.
        waitFor { (opener.currentFragment as? DocumentPreviewFragment)?.binding?.titleTextView?.text?.toString() == "Draft" }

        (opener.currentFragment as DocumentPreviewFragment).binding!!.titleTextView.performClick()
        waitFor { opener.topFragment is RenameDialogFragment }
        // The screen comes back from its saved state (a process death) with the dialog open.
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java, opener.intent).setup(Bundle().also { started.saveInstanceState(it) }).get()
        waitFor { (activity.topFragment as? RenameDialogFragment)?.binding != null }
        val dialog = activity.topFragment as RenameDialogFragment
        // The restored dialog is filled with the current name, "Draft".
        assertEquals("Draft", dialog.binding!!.nameEditText.text.toString())
        assertEquals("Cancel", dialog.binding!!.negativeButton.text.toString())
        dialog.binding!!.nameEditText.setText("Contract")
        dialog.binding!!.positiveButton.performClick()
        // The name is read by id from storage, so the check is on what was saved, not on the
        // screen.
        val stored = { repository.boxStore.boxFor(Document::class.java).get(document.id).name }
        waitFor { stored() == "Contract" }

        assertEquals("Contract", stored())
    }
}
