package com.brivirel.scanner.camera

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout

class CenteringTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {


    var savedScrollX = DEFAULT_SCROLL

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Force the tab layout to place an intended tab at center
        (getChildAt(0) as ViewGroup).apply {
            // The layout throws IllegalArgumentException unless the tab strip holds exactly five
            // tabs.
            require(childCount == 5) { "Tab layout should contain 5 tabs" }
            val firstTab = getChildAt(0)
            val lastTab = getChildAt(childCount - 1)
            // The start value is half this view's width minus half the first tab's width, e.g.
            // 1080 and 200 give 440. The end value uses the last tab the same way.
            ViewCompat.setPaddingRelative(
                this,
                this@CenteringTabLayout.width / 2 - firstTab.width / 2,
                DEFAULT_SCROLL,
                this@CenteringTabLayout.width / 2 - lastTab.width / 2,
                DEFAULT_SCROLL
            )
        }
    }

    /**
     * Remembers the scroll position when the finger is lifted and restores it shortly after.
     *
     * @param event touch event to process
     * @return result of handling this event by the tab layout
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // A null event or any action other than ACTION_UP leaves the saved position unchanged.
            savedScrollX = scrollX
            // Post a runnable just after the scroll.
            postDelayed({
                // This reads savedScrollX when it runs 50 ms later, so a newer ACTION_UP within
                // that delay sets the value both pending runnables restore.
                scrollTo(
                    savedScrollX,
                    scrollY
                )
            }, 50)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Returning false lets the framework skip the offscreen buffer when alpha is applied to this
     * view.
     */
    override fun hasOverlappingRendering(): Boolean = false

    private companion object {
        private const val DEFAULT_SCROLL = 0
    }
}
