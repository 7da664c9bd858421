/*
 * Fades a text view in and out with 100 ms accelerating alpha animations. targetAlpha records
 * where the current fade is heading, starting at -1 before any fade, so repeated show or hide
 * calls leave a fade already underway alone. Each new fade cancels the previous animator and
 * starts from the current alpha, and each animation gets a ToastMessageAnimatorListener with 1 for
 * showing or 0 for hiding.
 */
package com.brivirel.scanner.basescanner.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView

class ToastMessageTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    val interpolator = AccelerateInterpolator()

    @JvmField
    var targetAlpha = -1.0f
    var animator: ObjectAnimator? = null

    fun setTextAndShow(@StringRes text: Int) {
        setText(text)
        // Nothing restarts when the view is already fully shown or already fading in.
        if (visibility != View.VISIBLE || (alpha != 1.0f && targetAlpha != 1.0f)) {
            targetAlpha = 1.0f
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(this, View.ALPHA, alpha, targetAlpha).also {
                it.interpolator = interpolator
                it.duration = 100
                it.addListener(ToastMessageAnimatorListener(this, 1))
                it.start()
            }
        }
    }

    fun hide() {
        // Hiding applies only to a visible view that is not already fading out.
        if (visibility == View.VISIBLE && targetAlpha != 0.0f) {
            targetAlpha = 0.0f
            animator?.cancel()
            // Starting from the current alpha lets a hide take over a half-finished fade-in
            // without a jump.
            animator = ObjectAnimator.ofFloat(this, View.ALPHA, alpha, targetAlpha).also {
                it.interpolator = interpolator
                it.duration = 100
                it.addListener(ToastMessageAnimatorListener(this, 0))
                it.start()
            }
        }
    }
}
