package com.brivirel.ktandroid.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.core.content.ContextCompat;

import app.callbacks.ConsentUtils;
import com.brivirel.consent.ConsentCallback;
import com.brivirel.scanner.basescanner.ColorResources;
import com.brivirel.scanner.basescanner.view.TimerListener;
import com.brivirel.scanner.basescanner.view.TimerView;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberPlaceImageView;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
//GAP import com.google.android.material.textfield.j_2;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import kotlin.jvm.functions.Function0;

// One listener class shared by several targets; `action` selects the target type and behaviour.
public final class MultiActionAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final Object target;

    public MultiActionAnimatorListener(Object target, int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 1 -> this.onStart_timer_fab();
//GAP             case 4, 5 -> {
//GAP                 // fail(...) never returns normally
//GAP                 ConsentUtils.fail(this.target);
//GAP                 throw null;
//GAP             }
            default -> super.onAnimationStart(animator);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.action) {
            case 1 -> this.onCancel_timer_fab(animator);
            default -> super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0 -> this.onEnd_callback(animator);
            case 1 -> this.onEnd_timer_fab();
            case 2 -> this.onEnd_floating_drawable(animator);
            case 3 -> this.onEnd_floating_button();
//GAP             case 5 -> {
//GAP                 // fail(...) never returns normally
//GAP                 ConsentUtils.fail(this.target);
//GAP                 throw null;
//GAP             }
//GAP             case 6 -> {
//GAP                 com.google.android.material.internal.g_2 holder = (com.google.android.material.internal.g_2) this.target;
//GAP                 // Clear the field only while it still holds this animator, so an animator stored
//GAP                 // there later is left in place.
//GAP                 if (holder.if_ == animator) {
//GAP                     holder.if_ = null;
//GAP                 }
//GAP             }
//GAP             case 7 -> {
//GAP                 j_2 textAnimator = (j_2) this.target;
//GAP                 textAnimator.while_();
//GAP                 textAnimator.import_.start();
//GAP             }
            case 8 -> this.onEnd_transformation();
            default -> super.onAnimationEnd(animator);
        }
    }

    private void onStart_timer_fab() {
        ((TimerView)this.target).running = true;
    }

    /**
     * On a normal end the view is reset and then the finished callback runs. The listener must be
     * a ConsentCallback, or the cast throws.
     */
    private void onEnd_timer_fab() {
        TimerView view = (TimerView)this.target;
        view.running = false;
        view.setBackgroundTintList(ContextCompat.getColorStateList(view.getContext(), ColorResources.static_timer_fab));
        TimerListener listener = ((TimerView)this.target).timerListener;
        if (listener != null) {
                ((ConsentCallback)listener).onFinished.invoke();
        }
    }

    private void onEnd_callback(Animator animator) {
        // Detach before invoking the target so this animator never calls it again, even if
        // restarted.
        animator.removeListener(this);
        ((Function0)this.target).invoke();
    }

    private void onEnd_floating_button () {
//GAP         ((HideBottomViewOnScrollBehavior)this.target).currentAnimator = null;
    }

    /**
     * Drop the drag state and redraw, so the view no longer shows the drag point once the
     * animation ends.
     */
    private void onEnd_floating_drawable (Animator animator) {
        NumberPlaceImageView view = (NumberPlaceImageView)this.target;
        view.animator = null;
        view.touchOffset = null;
        view.dragPoint = null;
        view.invalidate();
        super.onAnimationEnd(animator);
    }

    private void onEnd_transformation() {
//GAP         ((ExpandableTransformationBehavior)this.target).if_ = null;
    }

    /**
     * Cancel resets the view like an end does, but never calls the finished callback. Android
     * follows a cancel with onAnimationEnd; removing every listener here, including this one,
     * keeps that end from reaching onEnd_timer_fab.
     */
    private void onCancel_timer_fab(Animator animator) {
        TimerView view = (TimerView)this.target;
        view.running = false;
        view.setBackgroundTintList(ContextCompat.getColorStateList(view.getContext(), ColorResources.static_timer_fab));
        animator.removeAllListeners();
    }
}
