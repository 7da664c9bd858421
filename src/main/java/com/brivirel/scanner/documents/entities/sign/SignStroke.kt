/*
 * One signature stroke, with its id, offset and ordered path actions, plus a color, width and
 * SignColor that can change.
 */
package com.brivirel.scanner.documents.entities.sign

import androidx.annotation.ColorInt

open class SignStroke(
	val strokeId: Long,
	val offsetX: Float,
	val offsetY: Float,
	val points: List<PathAction>,
	var signColor: SignColor,
	@ColorInt var color: Int?,
	var strokeWidth: Float
) {
	/**
	 * Compares every field; points use list equality, so both the order and each PathAction's
	 * equals matter.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other is SignStroke) strokeId == other.strokeId
			&& offsetX == other.offsetX && offsetY == other.offsetY
			&& points == other.points
			&& signColor == other.signColor
			&& color == other.color
			&& strokeWidth == other.strokeWidth
		else false
	}

	override fun hashCode(): Int {
		// Hashes only strokeId and color, with a null color counted as 0; for example, strokeId 2
		// with no color gives 31·2+0 = 62.
		return 31 * strokeId.hashCode() + (color ?: 0)
	}
}
