/*
 * Stored highlight stroke: PathAction2 supplies the command and points, while highlight type
 * (default Yellow), stroke width, opacity (default 50) and a nullable color add the style.
 */
package com.brivirel.scanner.documents.db.entities.highlight

import com.brivirel.scanner.documents.db.entities.sign.ActionType
import com.brivirel.scanner.documents.db.entities.sign.PathAction2
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

/**
 * The inherited equals checks only id, type and points, so it ignores every style field.
 */
@Entity
class HighlightPathAction(
    id: Long = 0,
    @JvmField val highlightType: HighlightType = HighlightType.Yellow,
    @JvmField var strokeWidth: Float = 0f,
    @JvmField var opacity: Int = 50,
    @JvmField var color: Int? = null,
    type:ActionType = ActionType.MOVE,
    points:FloatArray = floatArrayOf()
) : PathAction2(id, type, points) {
    @Transient
    lateinit var __boxStore: BoxStore
    @JvmField var highlight = ToOne<Highlight>(this, HighlightPathAction_.highlightRelation)
}
