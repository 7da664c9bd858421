package com.brivirel.scanner.password

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import kotlinx.coroutines.runBlocking
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** D13: a password typed twice on the create-password screen protects the stored document; a mismatch shows the error. */
@RunWith(RobolectricTestRunner::class)
class CreatePasswordTest {

    @Test
    fun matchingPasswordsProtectTheDocument() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val document = runBlocking { repository.createEmptyDocument("Contract", Path.root, DocType.Document) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CreatePasswordFragment().apply {
            arguments = bundleOf("documentPath" to document.path.path, "source" to "DocView")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding!!

        binding.newPasswordEdit.setText("s3cret")
        binding.verifyEdit.setText("other")
        binding.doneButton.performClick()
        waitFor { binding.matchPasswordError.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, binding.matchPasswordError.visibility)
        assertFalse(repository.boxStore.getDocumentByPath(document.path).isSecured)

        binding.verifyEdit.setText("s3cret")
        binding.doneButton.performClick()
        waitFor { repository.boxStore.getDocumentByPath(document.path).isSecured }

        assertTrue(repository.boxStore.getDocumentByPath(document.path).isSecured)
        val navigator = GlobalContext.get().get<DocumentNavigator> { parametersOf(Path.root) }
        assertEquals(true, navigator.checkPassword(document.path, "s3cret"))
        assertEquals(false, navigator.checkPassword(document.path, "other"))
    }
}
