/*
 * Adds vertical gaps around RecyclerView items. Each item's offsets are chosen by where it sits in
 * the adapter: the first gets topSpacing above, the last gets bottomSpacing below, and every side
 * shared by two neighbours gets half of spacing.
 */
package com.brivirel.scanner.sign.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class VerticalSpaceItemDecoration(private val topSpacing: Int, spacing: Int, private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {

    private val halfSpacing: Int

    private enum class PositionType {
        FIRST, MIDDLE, LAST
    }

    init {
        // Integer division: a spacing of 5 gives halfSpacing 2, so neighbours end up 4 pixels
        // apart, not 5.
        halfSpacing = spacing / 2
    }

    private fun getPositionType(parent: RecyclerView, view: View): PositionType {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        return when (position) {
            // This check runs before the LAST one, so in a one-item list the only item counts as
            // FIRST and gets halfSpacing below it, not bottomSpacing.
            0 -> PositionType.FIRST
            itemCount - 1 -> PositionType.LAST
            else -> PositionType.MIDDLE
        }
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State) {

        when(getPositionType(parent, view)) {
            PositionType.FIRST -> {
                outRect.top = topSpacing
                outRect.bottom = halfSpacing
            }
            PositionType.MIDDLE -> {
                outRect.bottom = halfSpacing
                outRect.top = halfSpacing
            }
            PositionType.LAST -> {
                outRect.top = halfSpacing
                outRect.bottom = bottomSpacing
            }
        }

    }
}
