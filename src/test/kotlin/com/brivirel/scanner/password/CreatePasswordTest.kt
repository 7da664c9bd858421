/*
 * Drives the create-password flow on a stored document: the lock button swaps the current fragment
 * to CreatePasswordFragment, and the test types into its binding and presses done. It reads the
 * result from two places, the stored entity in the repository's box store and a DocumentNavigator
 * got from Koin. The first submit with differing fields must show the error and save nothing. The
 * second, with equal fields, is polled until the entity reports secured.
 */
package com.brivirel.scanner.password

import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** A password typed twice on the create-password screen (the document screen's lock button) protects the stored document; a mismatch shows the error. */
@RunWith(RobolectricTestRunner::class)
class CreatePasswordTest {

    @Test
    fun matchingPasswordsProtectTheDocument() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = storedDocument("Contract", "a")
        val screen = openDocumentScreen(document)
        val activity = screen.requireActivity() as NavigatorActivity
        // The document screen's lock button opens the create-password screen for an unprotected document.
        screen.binding!!.lockView.performClick()
        // The fragment switch lands after the click, so the test polls until
        // CreatePasswordFragment is current with its binding inflated. The non-null assertion on
        // the next line relies on that.
        waitFor { (activity.currentFragment as? CreatePasswordFragment)?.binding != null }
        val binding = (activity.currentFragment as CreatePasswordFragment).binding!!
        // The two fields and the button stand one under the other.
        waitFor { binding.doneButton.height > 0 }
        // getLocationInWindow fills [x, y] into the two-slot array; index 1 is the view's top in
        // window coordinates.
        val top = { view: android.view.View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue(top(binding.newPasswordEdit) + binding.newPasswordEdit.height <= top(binding.verifyEdit)
            && top(binding.verifyEdit) + binding.verifyEdit.height <= top(binding.doneButton))

        binding.newPasswordEdit.setText("s3cret")
        binding.verifyEdit.setText("other")
        binding.doneButton.performClick()
        waitFor { binding.matchPasswordError.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, binding.matchPasswordError.visibility)
        // Checked straight after the error shows, since a mismatched pair must leave the document
        // unsecured.
        assertFalse(repository.boxStore.getDocumentByPath(document.path).isSecured)

        binding.verifyEdit.setText("s3cret")
        binding.doneButton.performClick()
        // Saving is asynchronous, so the stored entity is polled rather than the screen.
        waitFor { repository.boxStore.getDocumentByPath(document.path).isSecured }

        assertTrue(repository.boxStore.getDocumentByPath(document.path).isSecured)
        // The navigator is resolved with Path.root as its Koin parameter. checkPassword is then
        // asked about the document's own path with the saved password and the rejected one.
        val navigator = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        assertEquals(true, navigator.checkPassword(document.path, "s3cret"))
        assertEquals(false, navigator.checkPassword(document.path, "other"))
    }
}
