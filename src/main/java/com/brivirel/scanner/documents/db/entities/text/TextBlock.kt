/*
 * Top of a stored text tree: a block belongs to a Page and holds TextLine children, and each line
 * holds TextElement children. TextBase gives every level an integer bounding box.
 */
package com.brivirel.scanner.documents.db.entities.text

import com.brivirel.scanner.documents.db.entities.Page
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * Класс "обёртка" для ObjectBox
 */
@Entity
class TextBlock(
    id: Long = 0,
    boundingLeft: Int = 0,
    boundingTop: Int = 0,
    boundingRight: Int = 0,
    boundingBottom: Int = 0
) : TextBase(id, boundingLeft, boundingTop, boundingRight, boundingBottom) {

    @Transient
    lateinit var __boxStore: BoxStore

    @JvmField var lines = ToMany<TextLine>(this, TextBlock_.linesRelation)
    @JvmField var page = ToOne<Page>(this, TextBlock_.pageRelation)
}
