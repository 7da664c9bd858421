/*
 * Keeps one contact per document in ObjectBox, converting between the app Contact and the database
 * entity that is linked by document id. Create-or-update runs on a single-thread dispatcher: it
 * finds an existing row by document id and reuses that row's id, so the row is overwritten rather
 * than duplicated. Removal runs in a store transaction.
 */
package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.DocumentDispatchers
import com.brivirel.scanner.documents.db.dao.documentDao
import com.brivirel.scanner.documents.db.entities.contact.Contact_
import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.documents.entities.Path
import io.objectbox.BoxStore
import kotlinx.coroutines.withContext

class ContactRepository (val documentsDatabase: BoxStoreWrapper){

val boxStore: BoxStore = documentsDatabase.store

    suspend fun createOrUpdateDocContact(docId: Path, contact: Contact){

        withContext(DocumentDispatchers.singleThreadDispatcher) {
            // Nothing happens when no document has this path.
            boxStore.documentDao().findByPath(docId)?.let { document ->
                val contacts = boxStore.boxFor(com.brivirel.scanner.documents.db.entities.contact.Contact::class.java)
                // A null name, company or notes becomes an empty string, and the row starts with
                // the incoming contact's id.
                val dbContact = com.brivirel.scanner.documents.db.entities.contact.Contact(
                    contact.id, contact.name.orEmpty(), contact.company.orEmpty(), contact.notes.orEmpty(),
                    contact.phones, contact.mails, document.id
                )
                // Reuse the stored contact's id so it gets updated
                getContact(document.id)?.let { dbContact.id = it.id }
                // put returns the row id, which the document keeps as its typed data link before
                // it is saved with a new timestamp.
                document.typedDataId = contacts.put(dbContact)
                document.lastModified = System.currentTimeMillis()
                boxStore.documentDao().save(document)
            }
        }
    }

    /**
     * The id is matched against the contact's docId, so every contact of that document is removed.
     */
    suspend fun dropContact(id: Long) {
        documentsDatabase.callInTransaction { store ->
            store.boxFor(com.brivirel.scanner.documents.db.entities.contact.Contact::class.java).query()
                .equal(Contact_.docId, id).build().remove()
        }
    }

    fun getContact(docId: Long): Contact? {
        val docIdQuery = boxStore.boxFor(com.brivirel.scanner.documents.db.entities.contact.Contact::class.java).query()
            .equal(Contact_.docId, docId)
            .build()
        // If several rows share the document id, only the first is taken; the result is null when
        // there is none.
        val contact = docIdQuery.findFirst()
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
            null
        }
    }

}
