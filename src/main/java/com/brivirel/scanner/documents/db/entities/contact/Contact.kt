package com.brivirel.scanner.documents.db.entities.contact

import io.objectbox.annotation.Entity

/**
 * Stored by ObjectBox; docId is a plain Long id, not a relation.
 */
@Entity
class Contact(
    var id: Long = 0,
    var name: String = "",
    var company: String = "",
    var notes: String = "",
    var phones: List<String> = emptyList(),
    var mails: List<String> = emptyList(),
    var docId: Long = 0
)
