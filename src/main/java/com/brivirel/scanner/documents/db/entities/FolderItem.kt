/*
 * Records an entry with a type and an itemId as an ObjectBox entity, attached to a Folder through
 * the folder relation.
 */
package com.brivirel.scanner.documents.db.entities

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class FolderItem(
    @Id
    @JvmField var id: Long = 0,

    @JvmField val type: Type = Type.NONE,
    @JvmField val itemId: Long = 0L
) {

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
    @JvmField var folder: ToOne<Folder> = ToOne(this, FolderItem_.folderRelation)

    /**
     * NONE is the type an item gets when it is built without arguments.
     */
    enum class Type {
        FOLDER,
        DOCUMENT,
        NONE
    }

    /**
     * Prints the folder by target id only, without loading it, for example FolderItem(id=3,
     * type=DOCUMENT, itemId=12, folderId=4).
     */
    override fun toString(): String {
        return "FolderItem(id=$id, type=$type, itemId=$itemId, folderId=${folder.targetId})"
    }

    /**
     * equals and hashCode both use id, type and itemId and leave out the folder relation, so they
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderItem) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (itemId != other.itemId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + itemId.hashCode()
        return result
    }
}
