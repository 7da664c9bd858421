package com.brivirel.scanner.documents.db.entities

import com.brivirel.scanner.documents.db.entities.highlight.Highlight
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature
import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.documents.entities.Rotation
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
class Page(
    @Id
    var id: Long = 0,

    var number: Int = -1,

    var cropArea: FloatArray? = null,

    var pageId: String = "",

    /* File name of the original image. */
    var originalImageFileName: String = "",

    /* File name of the cropped image. */
    var croppedImageFileName: String = "",

    var imagesRotationAngleAfterCreation: Int = Rotation.Zero.angle
) : Comparable<Page> {

    lateinit var pagesLocatedOnSameOriginalImage: ToMany<Page>

    /** Reference to highlights data */
    lateinit var highlight: ToOne<Highlight>

    /** Signatures added to the page  */
    lateinit var signatures: ToMany<AttachedSignature>

    lateinit var document: ToOne<Document>

    /** Key-value pairs of the page  */
    lateinit var values: ToMany<Value>

    lateinit var textBlocks: ToMany<TextBlock>

    /**
     * Ordering uses number alone, so compareTo can return 0 for pages that are not equal.
     */
    override fun compareTo(other: Page) = number.compareTo(other.number)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a Page.
        if (other?.javaClass != Page::class.java) return false

        other as Page

        if (id != other.id) return false
        if (number != other.number) return false
        if (pageId != other.pageId) return false
        if (document != other.document) return false

        // contentEquals compares array contents and treats two null arrays as equal.
        if (!cropArea.contentEquals(other.cropArea)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing on id alone stays consistent with equals, because equal pages always share an
        // id.
        return id.hashCode()
    }
}
