/*
 * Forwards window inset changes to a caller-supplied action chosen by mode. Mode 0 passes the
 * view, insets and stored padding. Mode 1 passes the view's margin layout params and reassigns
 * them afterwards. Any other mode lets the action return the insets, while modes 0 and 1 pass the
 * incoming insets on unchanged.
 */
package com.brivirel.scanner.basescanner.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class PaddingInsetsListener(
    val action: Any,
    val padding: Rect,
    val mode: Int,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                (action as ((View, WindowInsetsCompat, Rect) -> Any?)).invoke(view, insets, padding)
            }

            1 -> {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                (action as ((ViewGroup.MarginLayoutParams, WindowInsetsCompat, Rect) -> Any?)).invoke(layoutParams, insets, padding)
                // Reassigning the same params object makes the view take up margins the action
                // changed in place.
                view.layoutParams = layoutParams
            }

            // Any other mode lets the action produce the resulting insets itself
            else -> return (action as ((View, WindowInsetsCompat, Rect) -> WindowInsetsCompat)).invoke(view, insets, padding)
        }
        return insets
    }
}
