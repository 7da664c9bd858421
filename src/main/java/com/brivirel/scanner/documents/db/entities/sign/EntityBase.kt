/*
 * Base class for ObjectBox entities that hold an id, an action type and a float array of points;
 * two entities are equal when all three match, and the hash uses the id only.
 */
package com.brivirel.scanner.documents.db.entities.sign

import io.objectbox.annotation.Id

abstract class EntityBase(
    @Id
    var id: Long,

    val type: ActionType,
    val points: FloatArray
) {
    @Suppress("EqualsOrHashCode")
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so two different subclasses are never equal.
        if (javaClass != other?.javaClass) return false

        other as EntityBase

        if (id != other.id) return false
        if (type != other.type) return false
        // contentEquals compares the array elements rather than the array references.
        if (!points.contentEquals(other.points)) return false

        return true
    }

    final override fun hashCode(): Int {
        // Equal objects always share an id, so hashing by id alone stays consistent with equals.
        return id.hashCode()
    }
}
