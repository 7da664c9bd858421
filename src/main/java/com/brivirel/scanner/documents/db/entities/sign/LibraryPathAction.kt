/*
 * Path action owned by a saved library signature, with the same fields as AttachedPathAction but
 * stored as a separate entity.
 */
package com.brivirel.scanner.documents.db.entities.sign

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
class LibraryPathAction(
    id: Long = 0L,
    type: ActionType = ActionType.MOVE,
    points: FloatArray = floatArrayOf()
) : PathAction2(id = id, type = type, points = points) {
    @Transient
    lateinit var __boxStore: BoxStore
    /**
     * Owner link, mirrored by LibrarySignature.pathActions.
     */
    @JvmField var librarySignature = ToOne<LibrarySignature>(this, LibraryPathAction_.librarySignatureRelation)

}
