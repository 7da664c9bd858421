/*
 * Leaf of the text tree: unlike TextBlock and TextLine, it adds a text field. It takes its
 * bounding box from TextBase and points up to its TextLine.
 */
package com.brivirel.scanner.documents.db.entities.text

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

/**
 * Класс "обёртка" для ObjectBox
 */
@Entity
class TextElement(
    id: Long = 0,
    boundingLeft: Int = 0,
    boundingTop: Int = 0,
    boundingRight: Int = 0,
    boundingBottom: Int = 0,
    @JvmField val text: String = "",
) : TextBase(id, boundingLeft, boundingTop, boundingRight, boundingBottom) {

    @Transient
    lateinit var __boxStore: BoxStore

    @JvmField var textLine = ToOne<TextLine>(this, TextElement_.textLineRelation)

}
