/*
 * Lays out a list whose scrolling can be switched off: while notScrollEnabled is true, both
 * canScroll checks answer false.
 */
package com.brivirel.scanner.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NotScrollLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false){

    private var scrollEnabled = true

    /** True stops scrolling by touch (the name its callers set). */
    var notScrollEnabled: Boolean
        get() = !scrollEnabled
        set(value) { scrollEnabled = !value }

    init {
        // Replaces the VERTICAL passed to the superclass, so the list lays out horizontally.
        orientation = HORIZONTAL
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }
}
