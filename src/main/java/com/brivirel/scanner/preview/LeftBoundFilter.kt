package com.brivirel.scanner.preview

import android.graphics.PointF
import unnamed.TextElement

/**
 * Filters elements that are at the [start] or on the right.
 */
private class LeftBoundFilter(
    private val start: PointF
) : (TextElement) -> Boolean {

    /**
     * Only x is compared; an element starting exactly at start.x passes.
     */
    override fun invoke(element: TextElement): Boolean {
        return element.bounds.left >= start.x
    }
}
