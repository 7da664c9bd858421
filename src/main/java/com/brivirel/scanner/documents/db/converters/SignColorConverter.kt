/*
 * Stores SignColor by ordinal; a null is replaced by Black's ordinal before the lookup, and an
 * out-of-range value also reads back as Black.
 */
package com.brivirel.scanner.documents.db.converters

import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.documents.entities.sign.SignColor.Black
import io.objectbox.converter.PropertyConverter

class SignColorConverter : PropertyConverter<SignColor, Int> {
    override fun convertToDatabaseValue(entityProperty: SignColor): Int =
        entityProperty.ordinal

    override fun convertToEntityProperty(databaseValue: Int?) =
        SignColor.values().getOrNull(databaseValue ?: Black.ordinal) ?: Black
}
