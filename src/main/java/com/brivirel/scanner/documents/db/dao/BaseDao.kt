/*
 * Thin wrappers over an ObjectBox box: put inserts or updates by id, findById gives null for a
 * missing id, and removal goes by ids or by entity.
 */
package com.brivirel.scanner.documents.db.dao

import io.objectbox.Box

/**
 * Box access shared by the DAOs.
 */
open class BaseDao<T>(val box: Box<T>) {

    open fun save(item: T) {
        box.put(item)
    }

    open fun saveAll(items: Collection<T>) {
        box.put(items)
    }

    fun findById(id: Long): T? = box.get(id)

    fun removeByIds(ids: Collection<Long>) = box.removeByIds(ids)

    fun delete(item: T) = box.remove(item)
}
