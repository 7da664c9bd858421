/*
 * Hands lists of recognised text lines to BusinessCardParser.parseContact, with the Robolectric
 * application as context, and checks the value the parser gives each contact field.
 */
package com.brivirel.scanner.businessCard

import com.brivirel.scanner.businessCard.contact.ContactField
import com.brivirel.scanner.preview.ocr.BusinessCardParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recognised lines of a business card become its contact fields. */
@RunWith(RobolectricTestRunner::class)
class BusinessCardParserTest {

    @Test
    fun parsesNamePhoneMailAndNotes() {
        // The mail line has a space before ".com" that the expected address lacks. The title line
        // looks like no name, phone or mail, so it is expected in the notes.
        val lines = arrayListOf("Jane Miller", "Senior Architect, Acme Corp", "Tel +1 650-253-0000", "jane.miller@acme .com")
        // associate keeps one value per field, the last if a field repeats, so each assertion
        // reads a single string.
        val fields = BusinessCardParser.parseContact(RuntimeEnvironment.getApplication(), lines)
            .associate { it.contactField to it.fieldValue }
        assertEquals("Jane Miller", fields[ContactField.NAME])
        assertEquals("+1 650-253-0000", fields[ContactField.PHONE])
        assertEquals("jane.miller@acme.com", fields[ContactField.MAIL])
        // A single note line still ends in a newline.
        assertEquals("Senior Architect, Acme Corp\n", fields[ContactField.NOTES])
    }

    // Two note lines become the notes, each ending in a newline, with nothing between them.
    @Test
    fun joinsSeveralNoteLinesWithNewlinesOnly() {
        // Neither of the last two lines looks like a phone number or an address, so both are
        // expected to land in the notes.
        val lines = arrayListOf("Jane Miller", "Senior Architect", "Acme Corp")
        val fields = BusinessCardParser.parseContact(RuntimeEnvironment.getApplication(), lines)
            .associate { it.contactField to it.fieldValue }
        assertEquals("Senior Architect\nAcme Corp\n", fields[ContactField.NOTES])
    }
}
