/*
 * Bundles one highlight path step with its type, optional color and opacity; only strokeWidth can
 * change after construction.
 */
package com.brivirel.scanner.documents.entities.highlight

import com.brivirel.scanner.documents.entities.sign.PathAction

data class HighlightPathAction2(
	val highlightType: HighlightType,
	val color: Int?,
	val pathAction: PathAction,
	var strokeWidth: Float,
	val opacity: Int
) {
	/**
	 * The output uses the name HighlightPathAction, without the trailing digit.
	 */
	override fun toString(): String {
		return "HighlightPathAction(highlightType=$highlightType, color=$color, pathAction=$pathAction, " +
			"strokeWidth=$strokeWidth, opacity=$opacity)"
	}
}
