/*
 * Stores one key/value string pair as an ObjectBox entity, linked to a Page through the page
 * relation.
 */
package com.brivirel.scanner.documents.db.entities

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * KeyValue pair stored in the Page entity
 */
@Entity
data class Value(
    @Id
    @JvmField var id: Long = 0L,

    @JvmField var key: String = "",

    @JvmField var value: String = ""
) {

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @JvmField var page: ToOne<Page> = ToOne(this, Value_.pageRelation)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Value) return false

        if (id != other.id) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (page != other.page) return false

        return true
    }

    /**
     * Hashes only id and key, which equals also compares, so equal pairs always hash equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    /**
     * Renders key dpi and value 300 as 'dpi' = '300'.
     */
    override fun toString(): String {
        return "\'$key\' = \'$value\'"
    }
}
