/*
 * Persists a folder as an ObjectBox entity whose parent relation points to another Folder, so
 * folders nest; resolveFile maps its Path onto a base directory.
 */
package com.brivirel.scanner.documents.db.entities

import com.brivirel.scanner.documents.entities.Path
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.io.File

@Entity
data class Folder(
    @Id
    @JvmField var id: Long = 0,

    @JvmField var name: String = "",

    var path: Path = Path.root,

    @JvmField var lastModified: Long = 0L
) : BaseEntity() {

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Target id 0 means no parent; SearchFilter never matches such folders.
     */
    @JvmField var parent: ToOne<Folder> = ToOne(this, Folder_.parentRelation)

    fun resolveFile(contextFiles: File): File {
        return path.toFile(contextFiles)
    }

    /**
     * Ignores the parent relation and compares only constructor properties.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Folder) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (path != other.path) return false
        if (lastModified != other.lastModified) return false

        return true
    }
}
