/*
 * Coordinates password prompts for library documents. A caller records the document, and
 * optionally the items waiting on the prompt, then posts the requested action. The UI answers with
 * a password, and the outcome comes back as one-shot events. Checking and removing both run the
 * navigator's password check against the document's path. The requested action is read back later,
 * both to relay a result action and to decide whether a successful check unlocks the document for
 * opening. Calls made before a document is set do nothing.
 */
package com.brivirel.scanner.password

import com.brivirel.ktandroid.arch.SingleEventLiveData
import com.brivirel.scanner.analytics.event.DocumentDeletedEvent
import com.brivirel.scanner.basescanner.jobScoped.ScopedViewModel
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.db.getDocumentByPath
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.LibraryItem
import io.objectbox.BoxStore
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class CheckPasswordViewModel : ScopedViewModel(), KoinComponent {

    private val requestAction = SingleEventLiveData<PasswordAction>()
    val requestActionLiveData = requestAction

    private val resultAction = SingleEventLiveData<PasswordAction>()
    val resultActionLiveData = resultAction

    private val passwordResult = SingleEventLiveData<Boolean>()
    val passwordResultLiveData = passwordResult

    /**
     * The list overload replaces this list wholesale; the library-only overload leaves whatever an
     * earlier request stored.
     */
    val pendingActions = mutableListOf<LibraryItem>()

    /** The path of a document whose password was given right for opening it. */
    val unlockedPath = SingleEventLiveData<Path>()

    var document: DocumentLibrary? = null

    var documentDeletedMethod: DocumentDeletedEvent.Method? = null

    /**
     * Resolved through Koin with Path.root as its parameter; it performs the password check and
     * supplies the repository used for writes.
     */
    private val documentNavigator: DocumentNavigator = get {
        parametersOf(Path.root)
    }

    fun onRequestPasswordAction(
        actions: List<LibraryItem>,
        library: DocumentLibrary,
        action: PasswordAction
    ) {
        launch {
            pendingActions.clear()
            pendingActions.addAll(actions)
            document = library
            requestAction.postValue(action)
        }
    }

    fun onRequestPasswordAction(
        library: DocumentLibrary,
        action: PasswordAction
    ) {
        launch {
            document = library
            requestAction.postValue(action)
        }
    }

    fun sendResultAction() {
        launch {
            // Relays the most recently requested action; nothing is posted if no action was ever
            // requested.
            requestActionLiveData.value?.let {
                resultAction.postValue(it)
            }
        }
    }

    fun checkPasswords(password: String?) {
        launch {
            val path = document?.path ?: return@launch
            // A null password posts no result at all, so observers of passwordResultLiveData
            // receive nothing.
            if (password != null) {
                val result = documentNavigator.checkPassword(path, password)
                passwordResult.postValue(result)
                if (result == true && requestActionLiveData.value == PasswordAction.OPEN) unlockedPath.postValue(path)
            }
        }
    }

    /** Clears the stored password of the current document if [password] matches it. */
    fun removePassword(password: String?) {
        launch {
            val path = document?.path ?: return@launch
            if (password == null) {
                return@launch
            }
            // The password must match before the document loses its protection; a mismatch posts
            // false and leaves the record unchanged.
            if (documentNavigator.checkPassword(path, password) == true) {
                val repository = documentNavigator.repository
                val dbDocument = repository.boxStore.getDocumentByPath(path)
                dbDocument.isSecured = false
                dbDocument.password = null
                dbDocument.lastModified = System.currentTimeMillis()
                // Putting the modified entity writes the cleared flag, the removed password and
                // the new timestamp back to the ObjectBox store.
                repository.boxStore.boxFor(Document::class.java).put(dbDocument)
                passwordResult.postValue(true)
            } else {
                passwordResult.postValue(false)
            }
        }
    }
}
