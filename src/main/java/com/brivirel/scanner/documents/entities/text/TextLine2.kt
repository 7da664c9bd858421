/*
 * Pairs a text line's bounding Rect with its TextChar elements; JvmField exposes both to Java as
 * plain fields.
 */
package com.brivirel.scanner.documents.entities.text

import android.graphics.Rect

data class TextLine2(@JvmField val boundingBox: Rect, @JvmField val elements: List<TextChar>) {
	override fun toString(): String {
		return "TextLine(boundingBox=$boundingBox, elements=$elements)"
	}
}
