/*
 * Persists one page of a document as an ObjectBox entity: its position, crop area, image file
 * names and rotation, plus relations to highlights, signatures, key/value pairs, recognised text
 * blocks, its Document and pages cut from the same original image.
 */
package com.brivirel.scanner.documents.db.entities

import com.brivirel.scanner.documents.db.entities.highlight.Highlight
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature
import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.documents.entities.Rotation
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
class Page(
    @Id
    @JvmField var id: Long = 0,

    @JvmField var number: Int = -1,

    @JvmField var cropArea: FloatArray? = null,

    @JvmField var pageId: String = "",

    /* File name of the original image. */
    @JvmField var originalImageFileName: String = "",

    /* File name of the cropped image. */
    @JvmField var croppedImageFileName: String = "",

    @JvmField var imagesRotationAngleAfterCreation: Int = Rotation.Zero.angle
) : Comparable<Page> {

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @JvmField var pagesLocatedOnSameOriginalImage: ToMany<Page> = ToMany(this, Page_.pagesLocatedOnSameOriginalImageRelation)

    /** Reference to highlights data */
    @JvmField var highlight: ToOne<Highlight> = ToOne(this, Page_.highlightRelation)

    /** Signatures added to the page  */
    @JvmField var signatures: ToMany<AttachedSignature> = ToMany(this, Page_.signaturesRelation)

    @JvmField var document: ToOne<Document> = ToOne(this, Page_.documentRelation)

    /** Key-value pairs of the page  */
    @JvmField var values: ToMany<Value> = ToMany(this, Page_.valuesRelation)

    /**
     * Searched by PageTextFilter at level 0, which descends from here into lines and elements.
     */
    @JvmField var textBlocks: ToMany<TextBlock> = ToMany(this, Page_.textBlocksRelation)

    /**
     * Orders by number alone, so pages numbered 2 and 0 sort as 0, 2; pages with the same number
     * compare as 0 even when they are not equal.
     */
    override fun compareTo(other: Page) = number.compareTo(other.number)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact Page class, so an instance of a subclass is never equal to a Page.
        if (other?.javaClass != Page::class.java) return false

        other as Page

        if (id != other.id) return false
        if (number != other.number) return false
        if (pageId != other.pageId) return false
        if (document != other.document) return false

        // contentEquals compares the arrays element by element and treats two null crop areas as
        // equal.
        if (!cropArea.contentEquals(other.cropArea)) return false

        return true
    }

    /**
     * Uses id alone; equal pages share an id, so they hash equal.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
