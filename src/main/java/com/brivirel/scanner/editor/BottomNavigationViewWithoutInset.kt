/*
 * A BottomNavigationView that re-reads a few styled attributes in its own init and then keeps
 * window insets from altering its padding.
 */
package com.brivirel.scanner.editor

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.ThemeEnforcement
import com.google.android.material.internal.ViewUtils

class BottomNavigationViewWithoutInset @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    BottomNavigationView(
        context,
        attrs,
        0,
        R.style.Widget_Design_BottomNavigationView
    ) {

    init {
        // Reads the same styleable with the same default style passed to the superclass
        // constructor.
        val attributes = ThemeEnforcement.obtainTintedStyledAttributes(
            this.context,
            attrs,
            R.styleable.BottomNavigationView,
            0,
            R.style.Widget_Design_BottomNavigationView
        )
        val a: TypedArray = attributes.wrappedTypeArray
        isItemHorizontalTranslationEnabled =
            a.getBoolean(R.styleable.BottomNavigationView_itemHorizontalTranslationEnabled, true)
        // Without the attribute, the minimum height keeps its current value.
        if (a.hasValue(R.styleable.BottomNavigationView_android_minHeight)) {
            minimumHeight = a.getDimensionPixelSize(R.styleable.BottomNavigationView_android_minHeight, 0)
        }
        a.getBoolean(R.styleable.BottomNavigationView_compatShadowEnabled, true)
        // Must follow the last read, since reading from a recycled TypedArray is invalid.
        attributes.recycle()

        // Leave the padding untouched by window insets
        ViewUtils.doOnApplyWindowInsets(this) { _, insets, _ -> insets }

        // Clears the view's insets listener, including the pass-through set above.
        setOnApplyWindowInsetsListener(null)
    }
}
