/*
 * Attaches inset handlers to views. Each method snapshots the view's current paddings or margins
 * into a Rect and hands it, with a handler and a mode number, to a PaddingInsetsListener passed to
 * ViewCompat.w. Some methods then ask for insets through requestInsetsWhenAttached, which requests
 * at once on an attached view and otherwise defers until attach.
 */
package com.brivirel.scanner.basescanner.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.p_2;

public abstract class InsetsHelper {
    /**
     * Passes false, so no insets request is made here.
     */
    public static void addBottomMargin(View view) {
        applyMarginInsets(view, false, InsetsKt$doOnApplyWindowInsetsForAddingBottomMargins$1.do_);
    }

    public static void addTopMargin(View view) {
        applyMarginInsets(view, false, InsetsKt$doOnApplyWindowInsetsForAddingTopMargins$1.do_);
    }

    public static final void applyBottomPadding(View view, boolean withInsetsRequest) {
        InsetsKt$doOnApplyWindowInsetsForBottomPaddings$1 handler = InsetsKt$doOnApplyWindowInsetsForBottomPaddings$1.do_;
        // Captured at call time, so padding set later is not in this snapshot.
        Rect initialPaddings = new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        ViewCompat.w(view, new PaddingInsetsListener(handler, initialPaddings, 0));
        // Only when asked; otherwise no request is made here.
        if (withInsetsRequest) {
            requestInsetsWhenAttached(view);
        }
    }

    /**
     * Unlike applyBottomPadding, always requests insets.
     */
    public static final void applyBottomPaddingWithClear(FrameLayout layout, FrameLayout bottomNavigationLayout) {
        InsetsKt$doOnApplyWindowInsetsWithClearForBottomPaddings$1 handler = new InsetsKt$doOnApplyWindowInsetsWithClearForBottomPaddings$1(bottomNavigationLayout);
        Rect initialPaddings = new Rect(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
        ViewCompat.w(layout, new PaddingInsetsListener(handler, initialPaddings, 2));
        requestInsetsWhenAttached(layout);
    }

    public static final void applyMarginInsets(View view, boolean requestInsets, p_2 handler) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Views without margin params get nothing registered, and the zero Rect built for them
        // goes unused.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams)layoutParams : null;
        Rect initialMargins = marginLayoutParams != null ? new Rect(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin) : new Rect(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
            ViewCompat.w(view, new PaddingInsetsListener(handler, initialMargins, 1));
            if (requestInsets) {
                requestInsetsWhenAttached(view);
            }
        }
    }

    /**
     * Registers the handler but never requests insets.
     */
    public static void applyTopPadding(ViewGroup group) {
        InsetsKt$doOnApplyWindowInsetsForTopPaddings$1 handler = InsetsKt$doOnApplyWindowInsetsForTopPaddings$1.do_;
        Rect initialPaddings = new Rect(group.getPaddingLeft(), group.getPaddingTop(), group.getPaddingRight(), group.getPaddingBottom());
        ViewCompat.w(group, new PaddingInsetsListener(handler, initialPaddings, 0));
    }

    /**
     * Same steps as applyBottomPaddingWithClear, differing only in the handler built from
     * bottomNavigationLayout.
     */
    public static final void clearBottomInsets(FrameLayout layout, FrameLayout bottomNavigationLayout) {
        InsetsKt$doOnClearBottomInsets$1 handler = new InsetsKt$doOnClearBottomInsets$1(bottomNavigationLayout);
        Rect initialPaddings = new Rect(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
        ViewCompat.w(layout, new PaddingInsetsListener(handler, initialPaddings, 2));
        requestInsetsWhenAttached(layout);
    }

    public static final void requestInsetsWhenAttached(View view) {
        // On a detached view the request is deferred to an InsetsAttachListener, which makes it
        // once on the next attach.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new InsetsAttachListener(0));
        }
    }
}
