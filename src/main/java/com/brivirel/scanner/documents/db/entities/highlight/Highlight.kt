/*
 * ObjectBox entity that carries only an id and links one Page to the stroke actions that make up a
 * single highlight.
 */
package com.brivirel.scanner.documents.db.entities.highlight

import com.brivirel.scanner.documents.db.entities.Page
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
class Highlight(
    @JvmField var id: Long = 0
) {
    @Transient
    lateinit var __boxStore: BoxStore
    /**
     * Each action also points back here through HighlightPathAction.highlight.
     */
    @JvmField var highlightPathActions = ToMany<HighlightPathAction>(this, Highlight_.pathActionsRelation)
    @JvmField var page = ToOne<Page>(this, Highlight_.pageRelation)
}
