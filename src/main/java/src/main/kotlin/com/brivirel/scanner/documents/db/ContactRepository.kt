/*
 * Reads, deletes and upserts contacts in an ObjectBox store, converting between stored records and
 * Contact through the mappers. Deletion runs through the wrapper's transaction, while the upsert
 * finds a document by path on the IO dispatcher, writes its contact and links it back through the
 * document's typedDataId.
 */
package com.brivirel.scanner.documents.db

import com.brivirel.scanner.documents.entities.Contact
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.mappers.toContact
import com.brivirel.scanner.documents.mappers.toDbContact
import io.objectbox.BoxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactRepository(val boxStoreWrapper: BoxStoreWrapper) {

    /**
     * Fetched once at construction and shared by the lookup and the upsert.
     */
    val boxStore = boxStoreWrapper.getStore()

    fun findContact(id: Long): Contact? {
        return DaoFactory.contactDao(boxStore).findById(id)?.toContact()
    }

    suspend fun dropContact(id: Long) {
        boxStoreWrapper.callInTransaction { store ->
            store.deleteContact(id)
        }
    }

    /**
     * An id with no stored contact is a no-op and raises no error.
     */
    private fun BoxStore.deleteContact(id: Long) {
        DaoFactory.contactDao(this).also { dao ->
            dao.findById(id)?.let { dao.delete(it) }
        }
    }

    suspend fun createOrUpdateDocContact(path: Path, contact: Contact) {
        withContext(Dispatchers.IO) {
            // If no document has this path, nothing is written.
            DaoFactory.documentDao(boxStore).findByPath(path)
                ?.let { document ->
                    val dbContact = contact.toDbContact(document.id)
                    document.apply {
                        val currentContact = document.typedDataId?.let { DaoFactory.contactDao(boxStore).findById(it) }
                        if (currentContact != null) {
                            // Reuse the stored contact's id so it gets updated
                            dbContact.id = currentContact.id
                        }
                        // put returns the record's id, which is kept as the link so later calls
                        // find and overwrite this same contact.
                        typedDataId = DaoFactory.contactDao(boxStore).put(dbContact)
                        lastModified = System.currentTimeMillis()
                    }.let { DaoFactory.documentDao(boxStore).put(it) }
                }
        }
    }
}
