/*
 * Turns OCR text lines from a business card into a list of contact fields. A name is guessed by
 * matching words against a bundled first-name list; phone numbers and e-mail addresses are pulled
 * from each line, and lines that produced a phone, a mail or the name are removed from the notes.
 * The result always holds name, company, at least one phone, at least one mail and a notes field,
 * in that order.
 */
package com.brivirel.scanner.preview.ocr

import android.app.Application
import com.brivirel.scanner.app.R
import com.brivirel.scanner.businessCard.contact.ContactField
import com.brivirel.scanner.businessCard.contact.ContactInfo
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import java.util.regex.Pattern

object BusinessCardParser {
    private fun extractFields(
        input: String,
        contactFieldType: ContactField,
        contactFields: ArrayList<ContactInfo>,
        notes: ArrayList<String>
    ) {
        val fieldValues = when (contactFieldType) {
            ContactField.MAIL -> {
                // Allows one optional space around the @ and the dot to tolerate OCR gaps; every
                // whitespace character is then removed from each match.
                val regex =
                    Pattern.compile("[a-zA-Z0-9_.+-]+@ ?[a-zA-Z0-9-]+ ?\\. ?[a-zA-Z0-9-.]+")
                val matcher = regex.matcher(input)
                val arrayList = ArrayList<String>()
                while (matcher.find()) {
                    arrayList.add(matcher.group().replace("\\s".toRegex(), ""))
                }
                arrayList
            }
            ContactField.PHONE -> {
                val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
                // Numbers without an international prefix are read as belonging to the device
                // locale's country.
                val defaultCountry = Locale.getDefault().country
                val leniency: PhoneNumberUtil.Leniency = PhoneNumberUtil.Leniency.VALID
                val result = phoneNumberUtil.findNumbers(
                    input,
                    defaultCountry,
                    leniency,
                    Long.MAX_VALUE
                )
                val arrayList = ArrayList<String>()
                val iterator = result.iterator()
                while (iterator.hasNext()) {
                    arrayList.add(
                        iterator.next().rawString()
                    )
                }
                arrayList
            }
            else -> null
        }
        fieldValues?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach { value ->
                    val alreadyExists = contactFields.any { it.fieldValue == value }
                    if (!alreadyExists) {
                        contactFields.add(
                            ContactInfo(
                                contactFieldType,
                                value.trim(),
                                false
                            )
                        )
                    }
                }
                // A line is dropped from the notes as soon as it yields any value; a second
                // removal of the same line changes nothing.
                notes.remove(input)
            }
        }
    }

    fun parseContact(
        application: Application,
        input: ArrayList<String>
    ): ArrayList<ContactInfo> {
        val mailList = ArrayList<ContactInfo>()
        val phoneList = ArrayList<ContactInfo>()
        val notes = ArrayList<String>()
        notes.addAll(input)

        //Name detection logic
        var possibleName = ""
        val bufferedReader = BufferedReader(
            InputStreamReader(application.resources.openRawResource(R.raw.first_name_list))
        )
        // Names are tried in file order, and for each name every input line is scanned; the first
        // hit stops everything. For example, if a listed name matches the first word of the line
        // "X Y, CEO", possibleName becomes that whole line.
        run breaking@{
            while (true) {
                val firstName = bufferedReader.readLine() ?: return@breaking
                input.forEach {
                    it.split(" ").forEach { word ->
                        if (word.equals(firstName, ignoreCase = true)) {
                            possibleName = it
                            return@breaking
                        }
                    }
                }
            }
        }

        bufferedReader.close()

        //Extract phone, email info and input without both of them
        for (oneString in input) {
            extractFields(oneString, ContactField.PHONE, phoneList, notes)
            extractFields(oneString, ContactField.MAIL, mailList, notes)
            // The match is case-sensitive; since possibleName is a whole input line, that line and
            // any line containing it are dropped from the notes.
            val possibleNameExistInString = (possibleName.isNotBlank()
                    && oneString.contains(possibleName, false))
            if (possibleNameExistInString) {
                notes.remove(oneString)
            }
        }

        val result = ArrayList<ContactInfo>()
        //Add default fields
        result.add(ContactInfo(ContactField.NAME, possibleName, false))
        // The company is never detected, so it is always added empty.
        result.add(ContactInfo(ContactField.COMPANY, "", false))
        if (phoneList.isEmpty()) {
            result.add(ContactInfo(ContactField.PHONE, "", false))
        } else {
            result.addAll(phoneList)
        }
        if (mailList.isEmpty()) {
            result.add(ContactInfo(ContactField.MAIL, "", false))
        } else {
            result.addAll(mailList)
        }
        result.add(
            ContactInfo(
                ContactField.NOTES,
                notes.joinToString(separator = "", transform = { "$it\n" }),
                true
            )
        )
        return result
    }
}
