package com.brivirel.scanner.documents.db.entities.sign

// Common base of stored path actions: a drawing command and its points
abstract class PathAction2(
    @JvmField var id: Long,
    @JvmField val type: ActionType,
    @JvmField val points: FloatArray
) {
    /**
     * Points compare by content, since FloatArray equals checks identity only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PathAction2

        return id == other.id
                && type == other.type
                && points.contentEquals(other.points)
    }

    /**
     * Hashes id alone; equal objects share an id, so this agrees with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
