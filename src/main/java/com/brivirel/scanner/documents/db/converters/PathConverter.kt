/*
 * Stores a Path as its path string and rebuilds it with the Path constructor on read; null stays
 * null in both directions.
 */
package com.brivirel.scanner.documents.db.converters

import com.brivirel.scanner.documents.entities.Path
import io.objectbox.converter.PropertyConverter

class PathConverter : PropertyConverter<Path?, String?> {
    override fun convertToDatabaseValue(entityProperty: Path?): String? {
        return entityProperty?.path
    }

    override fun convertToEntityProperty(databaseValue: String?): Path? {
        return databaseValue?.let { Path(it) }
    }
}
