/*
 * Stores HighlightType by ordinal, so the constants must keep their order for stored rows to keep
 * their meaning; an ordinal with no constant reads back as Yellow.
 */
package com.brivirel.scanner.documents.db.converters

import com.brivirel.scanner.documents.entities.highlight.HighlightType
import io.objectbox.converter.PropertyConverter

class HighlightTypeConverter : PropertyConverter<HighlightType, Int> {
    override fun convertToDatabaseValue(entityProperty: HighlightType): Int =
        entityProperty.ordinal

    override fun convertToEntityProperty(databaseValue: Int) =
        HighlightType.values().getOrNull(databaseValue) ?: HighlightType.Yellow
}
