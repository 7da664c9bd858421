package com.brivirel.scanner.documents.db.entities

import com.brivirel.scanner.documents.entities.Path
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.io.File

/**
 * path is a val, so a folder's location cannot be reassigned after construction.
 */
@Entity
data class Folder(
    @Id
    var id: Long = 0,

    var name: String = "",

    val path: Path = Path.root,

    var lastModified: Long = 0L
) : BaseEntity() {

    lateinit var parent: ToOne<Folder>

    fun resolveFile(contextFiles: File): File {
        return path.toFile(contextFiles)
    }

    /**
     * Equality skips the parent relation, so moving a folder does not change equality.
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
