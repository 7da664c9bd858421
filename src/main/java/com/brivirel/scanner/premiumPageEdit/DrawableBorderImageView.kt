package com.brivirel.scanner.premiumPageEdit

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import timber.log.Timber
import kotlin.math.min

/**
 * Maps a drawable shown fit-and-centered into view coordinates; subclasses get told when the
 * resulting rectangle first appears or later changes.
 */
abstract class DrawableBorderImageView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attributeSet, defStyleAttr) {

    /** [drawableBorders] represents the [Drawable] borders in view coordinates. */
    var drawableBorders: RectF? = null
        private set(value) {
            val prevValue = field
            field = value

            // RectF compares by value, so a relayout that yields the same rectangle notifies
            // nobody. Resetting to null notifies nobody either, and the next non-null value is
            // reported as init again.
            if (prevValue != value && value != null) {
                // Notify subclasses that sizes have changed.
                if (prevValue == null) {
                    Timber.d("onDrawableBordersInit new $value")
                    onDrawableBordersInit(value)
                } else {
                    Timber.d("onDrawableBordersSizeChanged new $value old $prevValue")
                    onDrawableBordersSizeChanged(value, prevValue)
                }
            }
        }

    /** Subclasses can override this to fetch information that depends on actual [drawableBorders] size. */
    protected open fun onDrawableBordersInit(drawableBorders: RectF) = Unit

    /** Subclasses should override this to recalculate points according to new [drawableBorders]. */
    abstract fun onDrawableBordersSizeChanged(newRect: RectF, oldRect: RectF)

    /** Returns the matrix that transforms
     ** coordinates in the real image to the coordinates in the viewed image. */
    var displayToRealImageTransformMatrix: Matrix? = null
        private set

    /**
     * Returns the proportion between the current displayed image size and real image size,
     * takes into account any scallings that ImageView might be doing.
     */
    var realToDisplayImageSizeProportion: Float? = null
        private set

    /** *DON'T* override [onSizeChanged] without calling super impl. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Timber.d("onSizeChanged w $w, h $h, oldw $oldw, oldh $oldh")
        // The measured size has changed, so the borders and matrix must be recomputed, unless
        // [activeDrawView] is off.
        super.onSizeChanged(w, h, oldw, oldh)
        if (activeDrawView) {
            updateDrawableMatrix(drawable)
        }
    }

    /** IMPORTANT: Don't rely on [setImageDrawable] only. It might *not* be called in some cases. */
    override fun setImageDrawable(drawable: Drawable?) {
        Timber.d("setImageDrawable")
        super.setImageDrawable(drawable)
        updateDrawableMatrix(drawable)
    }

    protected fun updateDrawableMatrix(drawable: Drawable?) {
        if (drawable != null) {
            // Assumes the drawable is scaled uniformly to fit the padded view and centered in it.

            // Original drawable size.
            val realDrawableWidth = drawable.intrinsicWidth
            val realDrawableHeight = drawable.intrinsicHeight

            // ImageView dimensions minus the padding.
            val viewWidthForImage = (measuredWidth - paddingLeft - paddingRight).toFloat()
            val viewHeightForImage = (measuredHeight - paddingTop - paddingBottom).toFloat()

            // Taking into account the drawing scale.
            val scale = min(
                viewWidthForImage / realDrawableWidth,
                viewHeightForImage / realDrawableHeight
            )

            // Size of drawable is truncated.
            val displayDrawableWidth = (realDrawableWidth * scale).toInt()
            val displayDrawableHeight = (realDrawableHeight * scale).toInt()
            // Example: a 2000x1000 drawable in a 1080x1920 view with no padding gives scale
            // min(0.54, 1.92) = 0.54. The display size is 1080x540, so the proportion is 2000 /
            // 1080 ≈ 1.85.
            realToDisplayImageSizeProportion = realDrawableWidth.toFloat() / displayDrawableWidth.toFloat()

            // Offsets of the displayed drawable within the view.
            val displayDrawableOffsetX = (measuredWidth - displayDrawableWidth) / 2F
            // Same example: offsetX = 0 and offsetY = (1920 - 540) / 2 = 690, so the borders are
            // (0, 690, 1080, 1230).
            val displayDrawableOffsetY = (measuredHeight - displayDrawableHeight) / 2F

            displayToRealImageTransformMatrix = Matrix()
                .apply {
                    // The proportion was assigned just above, so this block always runs.
                    realToDisplayImageSizeProportion?.let {
                        val revertBitmapProportion = 1 / it
                        postScale(revertBitmapProportion, revertBitmapProportion)
                    }
                    // Post-concatenation scales first and then shifts by view-pixel offsets. A
                    // real point (2000, 1000) lands at (1080, 1230).
                    postTranslate(displayDrawableOffsetX, displayDrawableOffsetY)
                }

            // Assigned last, so subclass callbacks fired by the setter already see the new matrix
            // and proportion.
            drawableBorders = RectF(
                displayDrawableOffsetX,
                displayDrawableOffsetY,
                measuredWidth - displayDrawableOffsetX,
                measuredHeight - displayDrawableOffsetY
            )
        } else {
            // All three are cleared together, so a later drawable goes through the init callback
            // again.
            realToDisplayImageSizeProportion = null
            displayToRealImageTransformMatrix = null
            drawableBorders = null
        }
    }

    private var activeDrawView = true

    /**
     * Turning this off only skips recomputation on size changes; setting a new drawable still
     * recomputes.
     */
    fun setActiveDrawView(activeDrawView: Boolean) {
        this.activeDrawView = activeDrawView
    }
}
