package com.brivirel.scanner.businessCard.contact

/** 
 * Business card contact information items
 */
data class ContactInfo (
    val contactField: ContactField,
    var fieldValue: String,
    val isMultiline: Boolean,
)
