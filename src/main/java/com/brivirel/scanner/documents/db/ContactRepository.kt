package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.DispatcherPools
import com.brivirel.scanner.documents.db.entities.contact.Contact_
import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.documents.entities.Path
import io.objectbox.BoxStore
import kotlinx.coroutines.withContext

class ContactRepository (val documentsDatabase: BoxStoreWrapper){

val boxStore: BoxStore = documentsDatabase.store

    suspend fun createOrUpdateDocContact(docId: Path, contact: Contact){

        // The caller stays suspended until the block has finished on this dispatcher.
        withContext(DispatcherPools.singleThreadDispatcher) {
            createOrUpdateDocContactBlock(this@ContactRepository, docId, contact)
        }
    }

    /**
     * Blocking query on the caller's thread, not switched to a dispatcher.
     */
    fun getContact(docId: Long): Contact? {
        val docIdQuery = boxStore.boxFor(com.brivirel.scanner.documents.db.entities.contact.Contact::class.java).query()
            .for_(Contact_.docIdProperty, docId)
            .build()
        val contact = docIdQuery.public_()
        return if (contact != null){
            Contact(
                contact.id,
                contact.name,
                contact.company,
                contact.notes,
                contact.phones,
                contact.mails
            )
        } else {
            // No contact row stored for this docId.
            null
        }
    }

}
