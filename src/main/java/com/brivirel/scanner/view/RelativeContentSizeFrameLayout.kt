package com.brivirel.scanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.FrameLayout

import com.brivirel.scanner.ViewStyleables

/**
 * Frame layout which measures itself and its children within a fraction
 * of the width and height offered by its parent.
 */
class RelativeContentSizeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var relativeContentWidth = 1f
        set(width) {
            field = width
            // Re-layout so the new fraction takes effect on the next measure pass.
            requestLayout()
        }
    var relativeContentHeight = 1f
        set(height) {
            field = height
            requestLayout()
        }

    init {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                attrs, ViewStyleables.RelativeContentSizeFrameLayout, 0, 0
            )
            try {
                // The 1f default keeps the parent's full size when the attribute is absent.
                relativeContentWidth = a.getFloat(1, 1f)
                relativeContentHeight = a.getFloat(0, 1f)
            } finally {
                // Recycling in finally returns the TypedArray even if reading a value fails.
                a.recycle()
            }
        }
    }

    /**
     * Scales the sizes offered by the parent by relativeContentWidth and relativeContentHeight,
     * keeping their measure modes, and measures with the scaled specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Truncates, so 1001 px at 0.75 gives 750 px. A fraction above 1 asks for more than the
        // parent offered.
        val contentWidth = (MeasureSpec.getSize(widthMeasureSpec) * relativeContentWidth).toInt()
        val contentHeight = (MeasureSpec.getSize(heightMeasureSpec) * relativeContentHeight).toInt()
        val widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.getMode(widthMeasureSpec))
        val heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.getMode(heightMeasureSpec))
        super.onMeasure(widthSpec, heightSpec)
    }
}
