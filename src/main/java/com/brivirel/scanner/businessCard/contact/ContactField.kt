/*
 * Lists the business-card contact fields, each with a string resource for its title and a flag for
 * whether it can expand.
 */
package com.brivirel.scanner.businessCard.contact

import androidx.annotation.StringRes
import com.brivirel.scanner.app.R

enum class ContactField(
    @StringRes val titleResId: Int,
    val expandable : Boolean,
) {
    NAME(R.string.contact_name, false),
    COMPANY(R.string.contact_company, false),
    MAIL(R.string.contact_mail, true),
    PHONE(R.string.contact_phone, true),
    NOTES(R.string.contact_notes, false)
}
