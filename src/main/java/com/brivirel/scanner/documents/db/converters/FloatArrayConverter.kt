/*
 * Stores a float array as comma-separated text, keeping null and empty apart: null stays null and
 * an empty array becomes the empty string.
 */
package com.brivirel.scanner.documents.db.converters

import io.objectbox.converter.PropertyConverter

class FloatArrayConverter : PropertyConverter<FloatArray?, String?> {

    /**
     * Float parsing accepts the space written after each comma, so [1.0, 2.5] is stored as "1.0,
     * 2.5" and reads back unchanged; a malformed number raises IllegalArgumentException.
     */
    private fun toFloatArray(dbValue: String): FloatArray = try {
        dbValue.split(',').map(String::toFloat).toFloatArray()
    } catch (e: NumberFormatException) {
        throw IllegalArgumentException("Illegal string format='$dbValue'", e)
    }

    override fun convertToDatabaseValue(array: FloatArray?): String? = when {
        array == null -> null
        array.isEmpty() -> ""
        else -> array.joinToString(separator = ", ") { it.toString() }
    }

    override fun convertToEntityProperty(dbValue: String?): FloatArray? = when {
        dbValue == null -> null
        dbValue.isEmpty() -> floatArrayOf()
        else -> toFloatArray(dbValue)
    }
}
