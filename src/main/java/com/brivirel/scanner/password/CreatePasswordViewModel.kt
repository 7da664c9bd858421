/*
 * Backs the screen that sets a password on the document at path. checkPasswordsSame reports
 * through passwordInput whether the two entries match. protectDocument saves the hash on the
 * database entity and then signals confirmInput. Both run as coroutines in the view model's scope
 * and post their results.
 */
package com.brivirel.scanner.password

import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.utils.sha256
import com.brivirel.scanner.documents.entities.Path
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

class CreatePasswordViewModel(
    val path: Path
) : ScopedViewModel(), KoinComponent {
    private val passwordInputEvent = SingleEventLiveData<Boolean>()
    val passwordInput: SingleEventLiveData<Boolean> = passwordInputEvent
    private val confirmInputEvent = SingleEventLiveData<Unit>()
    val confirmInput: SingleEventLiveData<Unit> = confirmInputEvent

    protected val documentNavigator: DocumentNavigator = get { parametersOf() }

    /**
     * Posts whether the password and its confirmation are the same.
     */
    fun checkPasswordsSame(password: String?, confirm: String?) {
        launch {
            // A null password gives false even when confirm is also null; two equal empty strings
            // give true.
            passwordInputEvent.postValue(password != null && password == confirm)
        }
    }

    /**
     * Stores the SHA-256 hex of [password] on the document and marks it secured, then posts the
     * done event.
     */
    fun protectDocument(password: String) {
        launch {
            val boxStore = documentNavigator.repository.boxStore
            val dbDocument = boxStore.getDocumentByPath(path)
            dbDocument.isSecured = true
            // Only the hash goes into the entity; the plain password is not stored.
            dbDocument.password = sha256(password)
            dbDocument.lastModified = System.currentTimeMillis()
            boxStore.boxFor(Document::class.java).put(dbDocument)
            // Posted only after put returns, so a failing lookup or write sends no event.
            confirmInputEvent.postValue(Unit)
        }
    }
}
