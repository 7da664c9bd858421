package com.brivirel.scanner.password

import android.widget.EditText
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.preview.startOnDocument
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.topFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** A protected document opened from the app's start intent; its lock asks for the password: a wrong one is refused, the right one removes it. */
@RunWith(RobolectricTestRunner::class)
class CheckPasswordScreenTest {

    @Test
    fun typedPasswordRemovesProtection() {
        val koin = GlobalContext.get()
        val repository = koin.get<DocumentRepository>()
        val document = storedDocument("Contract")
        koin.get<CreatePasswordViewModel> { parametersOf(document.path) }.protectDocument("s3cret")
        waitFor { repository.boxStore.getDocumentByPath(document.path).isSecured }
        val activity = startOnDocument(document).get()
        waitFor { activity.currentFragment is DocumentPreviewFragment }

        val preview = activity.currentFragment as DocumentPreviewFragment
        waitFor { preview.viewModel.documentLive.value?.isSecured == true }

        // The lock asks for the password; a wrong one is refused, the right one removes it.
        for (typed in listOf("wrong", "s3cret")) {
            preview.binding!!.lockView.performClick()
            waitFor { activity.topFragment is CheckPasswordFragment }
            val screen = activity.topFragment as CheckPasswordFragment
            screen.requireView().findViewById<EditText>(R.id.passwordEdit).setText(typed)
            screen.requireView().findViewById<android.view.View>(R.id.doneBtn).performClick()
            waitFor { activity.topFragment is DocumentPreviewFragment && (typed == "wrong" || !repository.boxStore.getDocumentByPath(document.path).isSecured) }
            // The check screen closes only with its result (stored first), so the next round opens a new one.
            assertTrue(activity.topFragment is DocumentPreviewFragment)
            assertEquals(typed == "wrong", repository.boxStore.getDocumentByPath(document.path).isSecured)
        }
        waitFor { preview.viewModel.documentLive.value?.isSecured == false }
        assertFalse(repository.boxStore.getDocumentByPath(document.path).isSecured)
    }
}
