/*
 * Path action belonging to a signature placed on a page, stored apart from the library signature's
 * LibraryPathAction rows.
 */
package com.brivirel.scanner.documents.db.entities.sign

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
class AttachedPathAction(
    id: Long = 0L,
    type: ActionType = ActionType.MOVE,
    points:FloatArray = floatArrayOf()
) : PathAction2(id, type, points) {
    @Transient
    lateinit var __boxStore: BoxStore
    /**
     * Owner link; AttachedSignature.pathActions lists these.
     */
    @JvmField var attachedSignature = ToOne<AttachedSignature>(this, AttachedPathAction_.attachedSignatureRelation)
}
