package com.brivirel.scanner.preview

import android.graphics.PointF
import unnamed.TextElement

/**
 * Filters elements whose horizontal bounds lie between [start] and [end].
 */
private class InsideSelectionFilter(
    private val start: PointF,
    private val end: PointF
) : (TextElement) -> Boolean {

    /**
     * Both edges must fit, so an element crossing start.x or end.x is rejected. Only x is
     * compared.
     */
    override fun invoke(element: TextElement): Boolean {
        return element.bounds.left >= start.x && element.bounds.right <= end.x
    }
}
