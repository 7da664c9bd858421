package com.brivirel.scanner.basescanner.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Sets the top margin of this [View] to its initial top margin plus the top system window inset
 * whenever insets are applied. Only works when the [View] uses MarginLayoutParams (e.g.,
 * [FrameLayout], [LinearLayout]). Insets can be requested as soon as the view is attached.
 */
fun View.doOnApplyWindowInsetsForAddingTopMargins(isRequestApplyInsetsWhenAttached: Boolean = false) {
    doOnApplyWindowInsetsForMarginLayoutParams(isRequestApplyInsetsWhenAttached) { layoutParams, insets, marginRect ->
        layoutParams.topMargin = insets.systemWindowInsetTop + marginRect.top
    }
}

/**
 * Sets the bottom margin of this [View] to its initial bottom margin plus the bottom system window
 * inset whenever insets are applied. Only works when the [View] uses MarginLayoutParams (e.g.,
 * [FrameLayout], [LinearLayout]). Insets can be requested as soon as the view is attached.
 */
fun View.doOnApplyWindowInsetsForAddingBottomMargins(isRequestApplyInsetsWhenAttached: Boolean = false) {
    doOnApplyWindowInsetsForMarginLayoutParams(isRequestApplyInsetsWhenAttached) { layoutParams, insets, marginRect ->
        layoutParams.bottomMargin = insets.systemWindowInsetBottom + marginRect.bottom
    }
}

/**
 * Adds a callback that is invoked with the [View]'s MarginLayoutParams, the new
 * [WindowInsetsCompat] and the margins the [View] had when this was called, as soon as insets are
 * received. The changed layout params are set back on the [View]. Does nothing if the [View] does
 * not use MarginLayoutParams.
 */
fun View.doOnApplyWindowInsetsForMarginLayoutParams(
    isRequestApplyInsetsWhenAttached: Boolean = false,
    block: (
        layoutParams: ViewGroup.MarginLayoutParams,
        insets: WindowInsetsCompat,
        marginRect: Rect
    ) -> Unit
) {
    // Margins are captured once, before any insets arrive, so each dispatch adds the inset to the
    // original margin instead of stacking. With an initial top margin of 16 and an inset of 24,
    // every dispatch sets 40, not 40 then 64.
    val marginRect = getMarginRect()
    // A view without MarginLayoutParams gets no listener at all. This check is what lets the
    // listener cast without a type test.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        // A view holds a single insets listener, so calling any of these helpers again on the same
        // view replaces the earlier callback.
        ViewCompat.setOnApplyWindowInsetsListener(
            this
        ) { view: View, insets: WindowInsetsCompat ->
            invokeWithMarginLayoutParams(block, view, insets, marginRect)
        }
        if (isRequestApplyInsetsWhenAttached) {
            requestApplyInsetsWhenAttached();
        }
    }
}

fun invokeWithMarginLayoutParams(
    block: (
        layoutParams: ViewGroup.MarginLayoutParams,
        insets: WindowInsetsCompat,
        marginRect: Rect
    ) -> Unit,
    view: View,
    insets: WindowInsetsCompat,
    marginRect: Rect
): WindowInsetsCompat {
    val layoutParams =
        view.layoutParams as ViewGroup.MarginLayoutParams
    block.invoke(layoutParams, insets, marginRect)
    // Assigning the params back makes the view lay out again with the new margin.
    view.layoutParams = layoutParams
    return insets
}

/**
 * Adds a callback that is invoked with the [View], the new [WindowInsetsCompat] and the padding the
 * [View] had when this was called, as soon as insets are received. The insets are passed on
 * unchanged.
 */
fun View.doOnApplyWindowInsetsForPaddings(
    isRequestApplyInsetsWhenAttached: Boolean,
    block: (
        view: View,
        insets: WindowInsetsCompat,
        paddingRect: Rect
    ) -> Unit
) {
    // Padding is captured once, for the same reason margins are: repeated dispatches must not add
    // the inset on top of an already padded value.
    val paddingRect = getPaddingRect()
    ViewCompat.setOnApplyWindowInsetsListener(
        this
    ) { view: View, insets: WindowInsetsCompat ->
        invokeAndReturnCompat(block, view, insets, paddingRect)
    }
    if (isRequestApplyInsetsWhenAttached) {
        requestApplyInsetsWhenAttached();
    }
}

fun invokeAndReturnCompat(
    block: (
        view: View,
        insets: WindowInsetsCompat,
        paddingRect: Rect
    ) -> Unit,
    view: View,
    insets: WindowInsetsCompat,
    paddingRect: Rect
): WindowInsetsCompat {
    block.invoke(view, insets, paddingRect)
    return insets
}

/**
 * Adds a callback that is invoked with the [View], the new [WindowInsetsCompat] and the padding the
 * [View] had when this was called, as soon as insets are received. The callback returns the insets
 * to pass on. Insets are requested as soon as the view is attached.
 */
fun View.doOnApplyWindowInsets(
    block: (view: View, insets: WindowInsetsCompat, rect: Rect) -> WindowInsetsCompat
) {
    val rect = getPaddingRect()
    ViewCompat.setOnApplyWindowInsetsListener(
        this
    ) { view: View, insets: WindowInsetsCompat ->
        invokeAndCastCompat(block, view, insets, rect)
    }
    // Unlike the other helpers, this one always requests insets on attach.
    requestApplyInsetsWhenAttached();
}

fun invokeAndCastCompat(
    block: (view: View, insets: WindowInsetsCompat, rect: Rect) -> WindowInsetsCompat,
    view: View,
    insets: WindowInsetsCompat,
    rect: Rect
): WindowInsetsCompat = block.invoke(view, insets, rect)

fun View.getMarginRect() =
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        Rect(
            it.leftMargin,
            it.topMargin,
            it.rightMargin,
            it.bottomMargin
        )
    } ?: Rect(0, 0, 0, 0)

fun View.getPaddingRect() = Rect(
    paddingLeft,
    paddingTop,
    paddingRight,
    paddingBottom
)

fun View.requestApplyInsetsWhenAttached() {
    // Insets are only dispatched through an attached hierarchy, so a request made earlier is
    // deferred until attach.
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing the listener first makes the request fire on the first attach only, not
                // on every later re-attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Sets the top padding of this [View] to its initial top padding plus the top system window inset
 * whenever insets are applied. [isRequestApplyInsetsWhenAttached] is false by default.
 */
fun View.doOnApplyWindowInsetsForTopPaddings(isRequestApplyInsetsWhenAttached: Boolean = false) {
    doOnApplyWindowInsetsForPaddings(isRequestApplyInsetsWhenAttached) { view, insets, rect ->
        val top = insets.systemWindowInsetTop + rect.top
        // Only the top changes. The other sides are read live, so padding set elsewhere is kept.
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}

/**
 * Sets the bottom padding of this [View] to its initial bottom padding plus the bottom system
 * window inset whenever insets are applied. [isRequestApplyInsetsWhenAttached] is false by default.
 */
fun View.doOnApplyWindowInsetsForBottomPaddings(isRequestApplyInsetsWhenAttached: Boolean = false) {
    doOnApplyWindowInsetsForPaddings(isRequestApplyInsetsWhenAttached) { view, insets, rect ->
        val bottom = insets.systemWindowInsetBottom + rect.bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }
}

/**
 * Listens for insets on this [View] and sets the bottom system window inset as the bottom padding
 * of [paddedView]. The insets are passed on with the same system window values.
 */
fun View.doOnClearBottomInsets(paddedView: View) {
    // paddedView gets the raw inset alone, with no initial padding added.
    doOnApplyWindowInsets { _, insets, _ ->
        val bottom = insets.systemWindowInsetBottom
        paddedView.setPadding(
            paddedView.paddingLeft,
            paddedView.paddingTop,
            paddedView.paddingRight,
            bottom
        )
        insets.replaceSystemWindowInsets(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
    }
}

/**
 * Listens for insets on this [View] and sets the bottom padding of [paddedView] to this [View]'s
 * initial bottom padding plus the bottom system window inset. If [consume] is true, the insets are
 * passed on with the bottom system window inset set to 0.
 */
fun View.doOnApplyWindowInsetsWithClearForBottomPaddings(paddedView: View, consume: Boolean) {
    // The base is this view's own initial bottom padding, but the result goes on paddedView. With
    // an initial bottom of 8 and an inset of 48, paddedView gets 56.
    doOnApplyWindowInsets { _, insets, rect ->
        val bottom = rect.bottom + insets.systemWindowInsetBottom
        paddedView.setPadding(
            paddedView.paddingLeft,
            paddedView.paddingTop,
            paddedView.paddingRight,
            bottom
        )
        // With consume, the returned insets carry a bottom of 0, so the bottom inset is not
        // applied a second time where the result is passed on.
        if (consume) insets.replaceSystemWindowInsets(
            Rect(
                insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop,
                insets.systemWindowInsetRight,
                0
            )
        ) else {
            insets
        }
    }
}
