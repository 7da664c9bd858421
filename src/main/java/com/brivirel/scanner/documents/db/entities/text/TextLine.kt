/*
 * Middle level of the text tree: it sits under one TextBlock, owns TextElement children and takes
 * a TextBase bounding box.
 */
package com.brivirel.scanner.documents.db.entities.text

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * Класс "обёртка" для ObjectBox
 */
@Entity
class TextLine(
    id: Long = 0,
    boundingLeft: Int = 0,
    boundingTop: Int = 0,
    boundingRight: Int = 0,
    boundingBottom: Int = 0
) : TextBase(id, boundingLeft, boundingTop, boundingRight, boundingBottom) {

    @Transient
    lateinit var __boxStore: BoxStore

    @JvmField var elements = ToMany<TextElement>(this, TextLine_.elementsRelation)
    /**
     * The field is named textBlock, but its relation property is TextLine_.blockRelation.
     */
    @JvmField var textBlock = ToOne<TextBlock>(this, TextLine_.blockRelation)

}
