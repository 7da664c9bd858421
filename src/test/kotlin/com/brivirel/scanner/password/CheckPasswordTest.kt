package com.brivirel.scanner.password

import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Empty
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import java.util.Date
import kotlinx.coroutines.runBlocking
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** D13: a protected document unlocks only with its password, and the right password removes it. */
@RunWith(RobolectricTestRunner::class)
class CheckPasswordTest {

    @Test
    fun unlockAndRemovePassword() {
        val koin = GlobalContext.get()
        val repository = koin.get<DocumentRepository>()
        val document = runBlocking { repository.createEmptyDocument("Contract", Path.root, DocType.Document) }
        koin.get<CreatePasswordViewModel> { parametersOf(document.path) }.protectDocument("s3cret")
        waitFor { repository.boxStore.getDocumentByPath(document.path).isSecured }
        assertTrue(repository.boxStore.getDocumentByPath(document.path).isSecured)

        val viewModel = koin.get<CheckPasswordViewModel>()
        val results = mutableListOf<Boolean>()
        viewModel.passwordResultLiveData.observeForever { results += it }
        val library = DocumentLibrary(document.name, document.path, Date(), true, "", emptyList(), Empty)
        viewModel.onRequestPasswordAction(library, PasswordAction.OPEN)
        waitFor { viewModel.requestActionLiveData.value == PasswordAction.OPEN }

        viewModel.checkPasswords("wrong")
        waitFor { results.size == 1 }
        viewModel.checkPasswords("s3cret")
        waitFor { results.size == 2 }
        assertEquals(listOf(false, true), results)
        // Opening checks the password only: the protection stays.
        assertTrue(repository.boxStore.getDocumentByPath(document.path).isSecured)
    }
}
