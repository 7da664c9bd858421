/*
 * Stores ActionType by ordinal, so reordering its constants changes what stored rows mean; an
 * ordinal with no matching constant reads back as MOVE.
 */
package com.brivirel.scanner.documents.db.converters

import com.brivirel.scanner.documents.db.entities.sign.ActionType
import io.objectbox.converter.PropertyConverter

class ActionTypeConverter : PropertyConverter<ActionType, Int> {
    override fun convertToDatabaseValue(entityProperty: ActionType) =
        entityProperty.ordinal

    override fun convertToEntityProperty(databaseValue: Int): ActionType =
        ActionType.values().getOrNull(databaseValue) ?: ActionType.MOVE
}
