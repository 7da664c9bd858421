/*
 * Each override returns false or has an empty body, so the superclass handling for those callbacks
 * never runs. The two constructors allow creation from code or inflation from layout attributes.
 */
package com.brivirel.scanner.editor

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * BottomSheetBehavior that ignores touch events and nested scrolling, so the sheet can't be dragged.
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()
    /**
     * Used when the behavior is inflated from layout attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // Disable user scroll for bottomSheet
    override fun throw_(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = false

    /**
     * Leaves the consumed array untouched, so no scroll distance is taken.
     */
    override fun catch_(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
    }

    override fun while_(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
    }

    /**
     * Each of these returns false, so the callbacks report that they do not handle the event.
     */
    override fun break_(child: V): Boolean = false

    override fun import_(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean = false

    override fun else_(
        parent: CoordinatorLayout,
        child: V, event: MotionEvent
    ): Boolean = false
}
