package com.brivirel.scanner.password

import android.content.Intent
import android.widget.EditText
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.entities.Empty
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.preview.ActionCheckPassword
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import java.util.Date
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** D13: a protected document opened from the app's start intent; its password typed on the check-password screen removes it. */
@RunWith(RobolectricTestRunner::class)
class CheckPasswordScreenTest {

    @Test
    fun typedPasswordRemovesProtection() {
        val koin = GlobalContext.get()
        val repository = koin.get<DocumentRepository>()
        val document = storedDocument("Contract")
        koin.get<CreatePasswordViewModel> { parametersOf(document.path) }.protectDocument("s3cret")
        waitFor { repository.boxStore.getDocumentByPath(document.path).isSecured }
        val intent = Intent(koin.get<android.app.Application>(), NavigatorActivity::class.java)
            .putExtra("startIntent", "Document").putExtra("documentPath", document.path.path)
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java, intent).setup().get()
        waitFor { activity.currentFragment is DocumentPreviewFragment }

        activity.navController.navigate(ActionCheckPassword())
        waitFor { activity.currentFragment is CheckPasswordFragment }
        val screen = activity.currentFragment as CheckPasswordFragment
        val library = DocumentLibrary(document.name, document.path, Date(), true, "", emptyList(), Empty)
        screen.getViewModel<CheckPasswordViewModel>().onRequestPasswordAction(library, PasswordAction.UNBLOCK)
        waitFor { screen.getViewModel<CheckPasswordViewModel>().requestActionLiveData.value == PasswordAction.UNBLOCK }
        screen.requireView().findViewById<EditText>(R.id.passwordEdit).setText("s3cret")
        screen.requireView().findViewById<android.view.View>(R.id.doneBtn).performClick()
        waitFor { !repository.boxStore.getDocumentByPath(document.path).isSecured }

        assertFalse(repository.boxStore.getDocumentByPath(document.path).isSecured)
    }
}
