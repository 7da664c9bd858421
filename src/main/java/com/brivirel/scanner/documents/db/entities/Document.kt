/*
 * Persists a scanned document as an ObjectBox entity: scalar metadata in the constructor, plus
 * relations to its key/value pairs, its pages and the Folder that holds it. SearchFilter reads
 * name, parent and pages to match searches, and resolveFile maps the stored Path onto a base
 * directory.
 */
package com.brivirel.scanner.documents.db.entities

import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.io.File

/**
 * lastModified defaults to created as passed at construction, so Document(created = 500) starts
 * with lastModified 500; password is nullable but defaults to an empty string.
 */
@Entity
data class Document(
    @Id
    @JvmField var id: Long = 0L,

    @JvmField var name: String = "",

    var path: Path = Path.root,

    @JvmField var isSecured: Boolean = false,

    @JvmField var password: String? = "",

    @JvmField var created: Long = 0L,

    @JvmField var lastModified: Long = created,

    @JvmField var lastOpenedTime: Long = 0L,

    @JvmField var lastSharedTime: Long = 0L,

    @JvmField var typedDataId: Long = 0L,

    @JvmField var docType: DocType = DocType.Document
) : BaseEntity() {

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @JvmField var values: ToMany<DocValue> = ToMany(this, Document_.values)

    @JvmField var pages: ToMany<Page> = ToMany(this, Document_.pages)

    /**
     * A target id of 0 means no folder is set, and SearchFilter skips such documents.
     */
    @JvmField var parent: ToOne<Folder> = ToOne(this, Document_.parent)

    /**
     * Compares every constructor property but none of the relations, so documents with different
     * pages or parents can still be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (path != other.path) return false
        if (isSecured != other.isSecured) return false
        if (password != other.password) return false
        if (created != other.created) return false
        if (lastModified != other.lastModified) return false
        if (lastOpenedTime != other.lastOpenedTime) return false
        if (lastSharedTime != other.lastSharedTime) return false
        if (typedDataId != other.typedDataId) return false
        if (docType != other.docType) return false

        return true
    }

    fun resolveFile(contextFiles: File): File {
        return path.toFile(contextFiles)
    }
}
