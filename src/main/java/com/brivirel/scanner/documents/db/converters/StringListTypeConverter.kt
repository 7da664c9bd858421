/*
 * Stores a string list as one comma-joined string, keeping null as null and writing an empty list
 * as the empty string, which reads back as an empty list.
 */
package com.brivirel.scanner.documents.db.converters

import io.objectbox.converter.PropertyConverter

/**
 * If string list is composed of values which cannot be identified by [separator], use escape symbols
 */
class StringListTypeConverter : PropertyConverter<List<String>?, String?> {

    companion object{
        /**
         * Writing uses the string form and reading the char form, so both must stay the same
         * character; e.g. [a, b] is written as a,b and split back into a and b.
         */
        private const val separator = ','
        private const val separatorString = ","
    }

    private fun toList(dbValue: String): List<String> = dbValue.split(separator)

    override fun convertToDatabaseValue(array: List<String>?): String? = when {
        array == null -> null
        array.isEmpty() -> ""
        else -> array.joinToString(separator = separatorString) { it }
    }

    override fun convertToEntityProperty(dbValue: String?): List<String>? = when {
        dbValue == null -> null
        dbValue.isEmpty() -> listOf()
        else -> toList(dbValue)
    }
}
