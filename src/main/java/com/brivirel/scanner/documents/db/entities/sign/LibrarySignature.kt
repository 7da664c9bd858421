/*
 * ObjectBox entity for a reusable signature: SignatureBase supplies size, color and stroke width,
 * and pathActions hold its strokes. Unlike AttachedSignature, it has no page or position.
 */
package com.brivirel.scanner.documents.db.entities.sign

import com.brivirel.scanner.documents.entities.sign.SignColor
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

@Entity
class LibrarySignature(
    id: Long = 0,
    pathWidth: Float = 0f,
    pathHeight: Float = 0f,
    color: SignColor = SignColor.Black,
    colorInt: Int? = null,
    strokeWidth: Float = 0f,
) : SignatureBase(
    id, pathWidth, pathHeight, color, colorInt, strokeWidth
) {

    @Transient
    lateinit var __boxStore: BoxStore
    /**
     * Strokes, each pointing back through LibraryPathAction.librarySignature.
     */
    @JvmField var pathActions = ToMany<LibraryPathAction>(this, LibrarySignature_.pathActionsRelation)
}
