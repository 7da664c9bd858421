package com.brivirel.scanner.preview

import android.graphics.PointF
import unnamed.TextElement

/**
 * Filters elements that are at the [end] or on the left.
 */
private class RightBoundFilter(
    private val end: PointF
) : (TextElement) -> Boolean {
    /**
     * Only the right edge is checked; touching end.x still counts.
     */
    override fun invoke(element: TextElement): Boolean {
        return element.bounds.right <= end.x
    }
}
