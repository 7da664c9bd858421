/*
 * Attaches window-inset handlers to views. Each public method copies the view's current paddings
 * or margins into a Rect, which holds the values at call time rather than later ones. It wraps
 * that Rect in an ApplyInsetsListener together with an inset callback and a mode number, then
 * registers it through ViewCompat.interface_. Mode 0 is used where paddings are captured, 1 for
 * margins, and 2 for the two methods given a clearedView. requestInsetsWhenAttached asks for an
 * inset pass at once if the view is attached, and otherwise defers the request to an
 * OnAttachListener.
 */
package com.brivirel.scanner.basescanner.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.o;

public abstract class InsetsUtils {
    /**
     * Passes requestInsets false, so this method never calls requestInsetsWhenAttached itself.
     */
    public static void addBottomMargins(View view) {
        applyInsetsToMargins(view, false, InsetsKt$doOnApplyWindowInsetsForAddingBottomMargins$1.do_);
    }

    /**
     * Same as addBottomMargins, but with the top-margin callback and no inset request.
     */
    public static void addTopMargins(View v) {
        applyInsetsToMargins(v, false, InsetsKt$doOnApplyWindowInsetsForAddingTopMargins$1.do_);
    }

    /**
     * Captures all four current paddings, not only the bottom one. requestInsets decides whether
     * an inset pass is also requested.
     */
    public static final void applyBottomPaddings(ViewGroup v, boolean requestInsets) {
        InsetsKt$doOnApplyWindowInsetsForBottomPaddings$1 f = InsetsKt$doOnApplyWindowInsetsForBottomPaddings$1.do_;
        Rect initPaddingsRect = new Rect(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        ViewCompat.interface_(v, new ApplyInsetsListener(f, initPaddingsRect, 0));
        if (requestInsets) {
            requestInsetsWhenAttached(v);
        }
    }

    /**
     * Always requests insets, unlike applyBottomPaddings. Paddings are read from v, while
     * clearedView is handed to the callback.
     */
    public static final void applyBottomPaddingsWithClear(FrameLayout v, FrameLayout clearedView) {
        InsetsKt$doOnApplyWindowInsetsWithClearForBottomPaddings$1 f = new InsetsKt$doOnApplyWindowInsetsWithClearForBottomPaddings$1(clearedView);
        Rect initPaddingsRect = new Rect(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        ViewCompat.interface_(v, new ApplyInsetsListener(f, initPaddingsRect, 2));
        requestInsetsWhenAttached(v);
    }

    /**
     * Does nothing when the layout params are not MarginLayoutParams, including when they are
     * null. In that case the zero Rect is built but no listener is registered.
     */
    public static final void applyInsetsToMargins(final View view, boolean requestInsets, final o f) {
        Rect initMarginsRect;

        ViewGroup.LayoutParams params = view.getLayoutParams();

        ViewGroup.MarginLayoutParams layoutParams;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) params;
        }
        else {
            layoutParams = null;
        }

        if (layoutParams != null) {
            initMarginsRect = new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        }
        else {
            initMarginsRect = new Rect(0, 0, 0, 0);
        }

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewCompat.interface_(view, new ApplyInsetsListener(f, initMarginsRect, 1));
            if (requestInsets) {
                requestInsetsWhenAttached(view);
            }
        }
    }

    /**
     * Like applyBottomPaddings with requestInsets false, but using the top-padding callback.
     */
    public static void applyTopPaddings(ViewGroup v) {
        InsetsKt$doOnApplyWindowInsetsForTopPaddings$1 f = InsetsKt$doOnApplyWindowInsetsForTopPaddings$1.do_;
        Rect initPaddingsRect = new Rect(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        ViewCompat.interface_(v, new ApplyInsetsListener(f, initPaddingsRect, 0));
    }

    /**
     * Same flow as applyBottomPaddingsWithClear, but with the clear-insets callback. It always
     * requests insets.
     */
    public static final void clearBottomInsets(FrameLayout v, FrameLayout clearedView) {
        InsetsKt$doOnClearBottomInsets$1 f = new InsetsKt$doOnClearBottomInsets$1(clearedView);
        Rect initPaddingsRect = new Rect(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom());
        ViewCompat.interface_(v, new ApplyInsetsListener(f, initPaddingsRect, 2));
        requestInsetsWhenAttached(v);
    }

    /**
     * Example: called before the view is attached, isAttachedToWindow is false. An
     * OnAttachListener in mode 0 is therefore added, which requests insets once the view attaches.
     */
    public static final void requestInsetsWhenAttached(View v) {
        if (v.isAttachedToWindow()) {
            v.requestApplyInsets();
        }
        else {
            v.addOnAttachStateChangeListener(new OnAttachListener(0));
        }
    }
}
