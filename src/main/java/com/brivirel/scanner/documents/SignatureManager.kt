/*
 * Takes the signature and document repositories from Koin and sits in front of them. Library
 * signatures are loaded and mapped to their app form, and saving a page's signatures also updates
 * the document's last-modified time.
 */
package com.brivirel.scanner.documents

import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.SignatureRepository
import com.brivirel.scanner.documents.entities.sign.BoundedSignStroke
import com.brivirel.scanner.documents.mappers.toLibrarySignature
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.LinkedList

class SignatureManager : KoinComponent {

    val signatureStorage: SignatureRepository =
        get<SignatureRepository>()


    val documentRepository: DocumentRepository =
        get<DocumentRepository>()

    suspend fun loadAllLibrarySignatures() =
        signatureStorage.loadAllLibrarySignatures().map { it.toLibrarySignature() }

    suspend fun savePageSignatures(documentId: String, signatures: LinkedList<BoundedSignStroke>) {
        signatureStorage.savePageSignatures(documentId, signatures)
        // This runs only after the save returns, so a save that throws leaves the timestamp
        // unchanged.
        documentRepository.updateLastModified(documentId)
    }
}
