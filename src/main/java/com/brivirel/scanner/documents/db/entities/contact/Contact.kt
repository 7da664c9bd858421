/*
 * ObjectBox entity holding a contact's name, company, notes, phone and mail lists, and a plain
 * docId number rather than a relation object.
 */
package com.brivirel.scanner.documents.db.entities.contact

import io.objectbox.annotation.Entity

@Entity
class Contact(
    @JvmField var id: Long = 0,
    @JvmField var name: String = "",
    @JvmField var company: String = "",
    @JvmField var notes: String = "",
    @JvmField var phones: List<String> = emptyList(),
    @JvmField var mails: List<String> = emptyList(),
    @JvmField var docId: Long = 0
)
