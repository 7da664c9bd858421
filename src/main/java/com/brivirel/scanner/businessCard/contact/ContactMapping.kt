package com.brivirel.scanner.businessCard.contact

import com.brivirel.scanner.documents.entities.Contact

/**
 * The fields of a stored contact in screen order: name, company, each phone, each mail (at least one
 * row of each), notes.
 */
fun Contact.toContactInfoList(): ArrayList<ContactInfo> {
    val list = arrayListOf<ContactInfo>()
    list.add(ContactInfo(ContactField.NAME, name.orEmpty(), false))
    list.add(ContactInfo(ContactField.COMPANY, company.orEmpty(), false))
    list.addAll(phones.ifEmpty { listOf("") }.map { ContactInfo(ContactField.PHONE, it, false) })
    list.addAll(mails.ifEmpty { listOf("") }.map { ContactInfo(ContactField.MAIL, it, false) })
    list.add(ContactInfo(ContactField.NOTES, notes.orEmpty(), true))
    return list
}

/**
 * The contact that the fields hold, under the given id (0 for one not stored yet); blank phones
 * and mails are left out.
 */
fun List<ContactInfo>.toContact(id: Long): Contact = Contact(
    id,
    firstOrNull { it.contactField == ContactField.NAME }?.fieldValue,
    firstOrNull { it.contactField == ContactField.COMPANY }?.fieldValue,
    firstOrNull { it.contactField == ContactField.NOTES }?.fieldValue,
    filter { it.contactField == ContactField.PHONE && it.fieldValue.isNotBlank() }.map { it.fieldValue.trim() },
    filter { it.contactField == ContactField.MAIL && it.fieldValue.isNotBlank() }.map { it.fieldValue.trim() }
)
