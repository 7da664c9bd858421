/*
 * Extends a signature stroke with start and end times and a mutable bounding RectF.
 */
package com.brivirel.scanner.documents.entities.sign

import android.graphics.RectF

open class BoundedSignStroke(
	strokeId: Long,
	val startTime: Long,
	val endTime: Long,
	offsetX: Float,
	offsetY: Float,
	points: List<PathAction>,
	var bounds: RectF,
	signColor: SignColor,
	color: Int?,
	strokeWidth: Float
) : SignStroke(strokeId, offsetX, offsetY, points, signColor, color, strokeWidth) {
	/**
	 * Adds the time span and bounds to the inherited comparison; the inherited hashCode still
	 * agrees, because equal strokes share strokeId and color.
	 */
	final override fun equals(other: Any?): Boolean {
		return if (other is BoundedSignStroke && super.equals(other))
			startTime == other.startTime && endTime == other.endTime
				&& bounds == other.bounds
		else false
	}
}
