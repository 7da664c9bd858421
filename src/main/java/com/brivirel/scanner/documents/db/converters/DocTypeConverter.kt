/*
 * Stores DocType by ordinal, so the constants must keep their order; a null or out-of-range stored
 * value reads back as Document.
 */
package com.brivirel.scanner.documents.db.converters

import com.brivirel.scanner.documents.entities.DocType
import io.objectbox.converter.PropertyConverter

class DocTypeConverter : PropertyConverter<DocType, Int> {
    override fun convertToDatabaseValue(item: DocType): Int {
        return item.ordinal
    }

    override fun convertToEntityProperty(dbValue: Int?): DocType {
        if (dbValue == null) return DocType.Document
        return DocType.values().getOrNull(dbValue) ?: DocType.Document
    }
}
