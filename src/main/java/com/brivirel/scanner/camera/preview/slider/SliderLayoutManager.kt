/*
 * Lays the list out horizontally, snaps the nearest item into place and, once scrolling stops,
 * reports which child sits closest to the list's horizontal centre. recyclerView and the snap
 * helper are wired up in onAttachedToWindow, so the idle-state search depends on attachment having
 * happened first. Programmatic smooth scrolls go through FilterSmoothScroller instead of the
 * default scroller.
 */
package com.brivirel.scanner.camera.preview.slider

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

class SliderLayoutManager(context: Context) : LinearLayoutManager(context) {

    var listener: OnPositionSelectedListener? = null

    init {
        orientation = HORIZONTAL
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Centre in parent coordinates: left 0 and right 1080 give 540.
            val centerX: Int = (recyclerView.right - recyclerView.left) / 2 + recyclerView.left
            // Starting at the width means a child is chosen only if its centre is closer than one
            // full width. With no children, -1 is reported.
            var minDistance = recyclerView.width
            var position = -1
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                // Decorated bounds include item decorations: 400..700 gives centre 550, a distance
                // of 10 from 540.
                var childCenterX = getDecoratedLeft(child!!) + (getDecoratedRight(
                    child
                ) - getDecoratedLeft(
                    child
                )) / 2
                val newDistance: Int = abs(childCenterX - centerX)
                // Strict less-than keeps the first child found when two are equally close.
                if (newDistance < minDistance) {
                    minDistance = newDistance
                    position = recyclerView.getChildLayoutPosition(child)
                }
            }
            listener?.onPositionSelected(position)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // Throws if recyclerView is null.
        val smoothScroller = FilterSmoothScroller(recyclerView!!.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Assigned in onAttachedToWindow. Calling onScrollStateChanged with the idle state before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Created once per layout manager and attached to each RecyclerView it is attached to.
     */
    private val snapHelper: SnapHelper = LinearSnapHelper()

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        snapHelper.attachToRecyclerView(recyclerView)
    }
}
