package com.brivirel.scanner.preview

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
import org.robolectric.RobolectricTestRunner

/** D2: a tap on the document screen's title opens the rename dialog; the confirmed name is stored. */
@RunWith(RobolectricTestRunner::class)
class RenameDocumentTest {

    @Test
    fun titleRenameStoresTheNewName() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Draft", "a")
        val activity = startOnDocument(document).get()
        waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.binding?.titleTextView?.text?.toString() == "Draft" }

        (activity.currentFragment as DocumentPreviewFragment).binding!!.titleTextView.performClick()
        waitFor { activity.topFragment is RenameDialogFragment }
        val dialog = activity.topFragment as RenameDialogFragment
        assertEquals("Draft", dialog.binding!!.nameEditText.text.toString())
        dialog.binding!!.nameEditText.setText("Contract")
        dialog.binding!!.positiveButton.performClick()
        val stored = { repository.boxStore.boxFor(Document::class.java).get(document.id).name }
        waitFor { stored() == "Contract" }

        assertEquals("Contract", stored())
    }
}
