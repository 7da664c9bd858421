/*
 * Base for serializable path steps, each holding an offset and a mutable timestamp; subclasses
 * extend both equals and hashCode with their own fields.
 */
package com.brivirel.scanner.documents.entities.sign

import java.io.Serializable

abstract class PathAction(
	val offsetX: Float,
	val offsetY: Float,
	var timestamp: Long
) : Serializable {

	override fun equals(other: Any?): Boolean {
		return if (other is PathAction) timestamp == other.timestamp
			&& offsetX == other.offsetX && offsetY == other.offsetY
		else false
	}

	/**
	 * Mixes timestamp, then offsetX, then offsetY with the 31 multiplier, covering exactly the
	 * fields equals compares.
	 */
	override fun hashCode(): Int {
		var result = timestamp.hashCode()
		result = 31 * result + offsetX.hashCode()
		return 31 * result + offsetY.hashCode()
	}
}
