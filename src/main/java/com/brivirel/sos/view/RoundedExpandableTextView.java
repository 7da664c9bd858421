/*
 * Rounded text view that switches between a collapsed state and an expanded state. Collapsed uses
 * its own measured width, the styled corner radius and the original elevation. Expanded uses the
 * parent's width, square corners and the expandedElevation attribute. The first layout pass
 * captures both widths and builds three 200 ms animators, and a posted refresh then applies the
 * values for the current expanded flag. That flag is saved and restored across configuration
 * changes.
 */
package com.brivirel.sos.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.brivirel.sos.R;

public class RoundedExpandableTextView extends RoundedTextView {

    /**
     * Uses the main looper, so the posted refresh runs on the UI thread after the current layout
     * pass.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public final float collapsedCornerRadius;
    public final float expandedCornerRadius;
    public final float collapsedElevation;
    public final float expandedElevation;
    public int collapsedWidth;
    public int expandedWidth;
    @Nullable
    public ValueAnimator widthAnimator;
    @Nullable
    public ObjectAnimator cornerRadiusAnimator;
    @Nullable
    public ValueAnimator elevationAnimator;
    public boolean expanded;

    public RoundedExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("WeakerAccess")
    public RoundedExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray ta = getThemedStyledAttributes(attrs);
        try {
            // The super constructor has already run setCornerRadius with the styled value, so the
            // collapsed radius equals that attribute. The expanded radius is fixed at 0, which
            // gives square corners.
            collapsedCornerRadius = getCornerRadius();
            expandedCornerRadius = 0f;

            // This is the elevation at construction time, from XML or the style. It defaults to 0
            // when no elevation is set.
            collapsedElevation = ViewCompat.getElevation(this);
            expandedElevation = ta.getDimension(R.styleable.RoundedExpandableTextView_expandedElevation, 0f);
        } finally {
            ta.recycle();
        }
    }

    @NonNull
    private TypedArray getThemedStyledAttributes(@Nullable AttributeSet attrs) {
        return getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedExpandableTextView, 0, 0);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            // The "superState" key must match the one written in onSaveInstanceState. A state that
            // is not a Bundle is passed straight to super.
            state = bundle.getParcelable("superState");
            // Only the flag is restored. The widths are captured again on the next layout, and the
            // posted refresh then applies the restored state.
            expanded = bundle.getBoolean("expanded");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putBoolean("expanded", expanded);
        return bundle;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // All three animators are created together. After the first layout this returns early, so
        // the widths are never captured again, even if the parent is resized.
        if (hasAnimators()) {
            return;
        }
        // Example: a measured width of 120 px at first layout inside a 360 px parent gives a width
        // animator running from 120 to 360.
        int collapsedWidth = getMeasuredWidth();

        // "cornerRadius" is animated through setCornerRadius(float)
        cornerRadiusAnimator = ObjectAnimator.ofFloat(this, "cornerRadius", collapsedCornerRadius, expandedCornerRadius)
                .setDuration(200);

        elevationAnimator = ValueAnimator.ofFloat(collapsedElevation, expandedElevation)
                .setDuration(200);
        elevationAnimator.addUpdateListener(this::updateElevation);

        this.collapsedWidth = collapsedWidth;
        // Requires the parent to be a View. The parent's measured width becomes the expanded
        // width.
        this.expandedWidth = ((View) getParent()).getMeasuredWidth();

        widthAnimator = ValueAnimator.ofInt(this.collapsedWidth, this.expandedWidth)
                .setDuration(200);

        widthAnimator.addUpdateListener(this::updateWidth);
        // Posting defers refresh, which calls requestLayout, until this layout pass has finished.
        // If expanded was restored as true, this snaps the view to the expanded values.
        handler.post(() -> refresh());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressWarnings("unused")
    private void updateElevation(ValueAnimator animation) {
        // The animated value is a Float because the animator was built with ofFloat.
        ViewCompat.setElevation(this, (Float) animation.getAnimatedValue());
    }

    @SuppressWarnings("unused")
    private void updateWidth(ValueAnimator animation) {
        setCurrentWidth((int) animation.getAnimatedValue());
    }

    private void setCurrentWidth(int newWidth) {
        // Writes the width straight into the layout params, which exist only once the view has a
        // parent. requestLayout then re-measures the view at the new width.
        getLayoutParams().width = newWidth;
        requestLayout();
    }

    public final boolean hasAnimators() {
        return cornerRadiusAnimator != null && elevationAnimator != null && widthAnimator != null;
    }

    public final void refresh() {
        applyCornerRadius();
        applyElevation();
        applyWidth();
    }

    public final void applyWidth() {
        setCurrentWidth(expanded ? expandedWidth : collapsedWidth);
    }

    public final void applyCornerRadius() {
        setCornerRadius(expanded ? expandedCornerRadius : collapsedCornerRadius);
    }

    public final void applyElevation() {
        ViewCompat.setElevation(this, expanded ? expandedElevation : collapsedElevation);
    }
}
