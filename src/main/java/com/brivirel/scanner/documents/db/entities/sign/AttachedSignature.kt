/*
 * ObjectBox entity for a signature placed on a page: SignatureBase supplies size, color and stroke
 * width, and top, left, bottom and right give its rectangle. It links to its Page and to the
 * LibrarySignature it refers to, and it keeps its own AttachedPathAction strokes rather than the
 * library's.
 */
package com.brivirel.scanner.documents.db.entities.sign

import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.entities.sign.SignColor
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * The position fields are val and default to 0, so the rectangle is read-only from Kotlin once
 * constructed.
 */
@Entity
class AttachedSignature(
    id: Long = 0L,
    pathWidth: Float = 0f,
    pathHeight: Float = 0f,
    @JvmField val top: Float = 0f,
    @JvmField val left: Float = 0f,
    @JvmField val bottom: Float = 0f,
    @JvmField val right: Float = 0f,
    color: SignColor = SignColor.Black,
    colorInt: Int? = null,
    strokeWidth: Float = 0f,
) : SignatureBase(
    id, pathWidth, pathHeight, color, colorInt, strokeWidth
) {
    @Transient
    lateinit var __boxStore: BoxStore
    @JvmField var page = ToOne<Page>(this, AttachedSignature_.pageRelation)
    @JvmField var libraryParentSignature = ToOne<LibrarySignature>(this, AttachedSignature_.libraryParentSignatureRelation)
    @JvmField var pathActions = ToMany<AttachedPathAction>(this, AttachedSignature_.pathActionsRelation)
}
