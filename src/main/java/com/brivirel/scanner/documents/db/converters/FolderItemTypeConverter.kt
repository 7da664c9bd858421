/*
 * Stores FolderItem.Type by constant name, with null passing through unchanged in both directions.
 */
package com.brivirel.scanner.documents.db.converters

import com.brivirel.scanner.documents.db.entities.FolderItem
import com.brivirel.scanner.documents.db.entities.FolderItem.Type
import io.objectbox.converter.PropertyConverter

class FolderItemTypeConverter : PropertyConverter<Type?, String?> {
    override fun convertToDatabaseValue(item: Type?): String? {
        return item?.name
    }

    override fun convertToEntityProperty(dbValue: String?): Type? {
        // valueOf throws for a stored name no constant has, so renaming a constant breaks reading
        // existing rows.
        return dbValue?.let { FolderItem.Type.valueOf(it) }
    }
}
