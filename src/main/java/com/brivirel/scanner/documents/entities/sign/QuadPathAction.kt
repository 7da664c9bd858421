/*
 * A path step that also carries a control point, which takes part in equality and hashing along
 * with the base fields.
 */
package com.brivirel.scanner.documents.entities.sign

class QuadPathAction(
	offsetX: Float,
	offsetY: Float,
	val controlX: Float,
	val controlY: Float,
	timestamp: Long
) : PathAction(offsetX, offsetY, timestamp) {

	/**
	 * Requires the other object to be a QuadPathAction as well, and to match the base fields and
	 * both control coordinates.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other is QuadPathAction && super.equals(other))
			controlX == other.controlX && controlY == other.controlY
		else
			false
	}

	/**
	 * Continues the base hash with controlX and then controlY in the same 31-step pattern.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + controlX.hashCode()
		return 31 * result + controlY.hashCode()
	}
}
