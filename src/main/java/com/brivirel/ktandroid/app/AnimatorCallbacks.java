/*
 * Single animator listener whose behaviour is selected by an integer kind, with the target cast to
 * a different type for each kind. On end, kind 0 detaches itself and runs a callback, kind 1
 * resets a timer view and fires its click action, and kinds 2, 3, 6 and 8 clear animation state
 * held by their targets. Kind 1 also marks the timer as animating on start and restores its tint
 * on cancel. Kinds without a case fall back to the adapter's default handling. Kind and target
 * must be passed as a matching pair, or the cast fails with ClassCastException when the event
 * fires.
 */
package com.brivirel.ktandroid.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.core.content.ContextCompat;

import com.brivirel.scanner.basescanner.PreferenceKeys;
import com.brivirel.scanner.basescanner.view.ClickActionHolder;
import com.brivirel.scanner.basescanner.view.ClickActionWrapper;
import com.brivirel.scanner.basescanner.view.TimerView;
import com.brivirel.scanner.export.singleFile.pageNumbering.placement.view.NumberPlaceImageView;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.textfield.j_2;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import kotlin.jvm.functions.Function0;

public final class AnimatorCallbacks extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    public AnimatorCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                // After a cancel, the timer gets the same flag reset and static tint as after a
                // normal end.
                TimerView timerView = (TimerView) obj;
                timerView.animating = false;
                timerView.setBackgroundTintList(ContextCompat.getColorStateList(timerView.getContext(),
                        PreferenceKeys.static_timer_fab));
                // Removing every listener here stops the end callback that follows a cancel from
                // running the click action, so the click action runs only after an uninterrupted
                // end.
                animator.removeAllListeners();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Removing itself before invoking means a restarted animator will not run the
                // callback again.
                animator.removeListener(this);
                ((Function0) obj).invoke();
                return;
            case 1:
                TimerView timerView = (TimerView) obj;
                timerView.animating = false;
                timerView.setBackgroundTintList(ContextCompat.getColorStateList(timerView.getContext(),
                        PreferenceKeys.static_timer_fab));
                // When no click action holder is set, the tint is still reset but nothing else
                // runs.
                ClickActionHolder clickActionHolder = ((TimerView) this.target).clickActionHolder;
                if (clickActionHolder != null) {
                    ((ClickActionWrapper) clickActionHolder).action.invoke();
                    return;
                }
                return;
            case 2:
                NumberPlaceImageView numberPlaceImageView = (NumberPlaceImageView) this.target;
                // All three places are cleared before invalidate so the next draw shows no
                // animation in progress.
                numberPlaceImageView.fromPlace = null;
                numberPlaceImageView.toPlace = null;
                numberPlaceImageView.animatedPlace = null;
                numberPlaceImageView.invalidate();
                super.onAnimationEnd(animator);
                return;
            case 3:
                ((HideBottomViewOnScrollBehavior) obj).goto_ = null;
                return;
            case 5:
                androidx.datastore.preferences.protobuf.a_2.extends_(obj);
                throw null;
            case 6:
                com.google.android.material.internal.g_2 animatorHolder =
                        (com.google.android.material.internal.g_2) obj;
                // The reference is cleared only if it still points at this animator, so a newer
                // animator stored in the meantime is kept.
                if (animatorHolder.if_ == animator) {
                    animatorHolder.if_ = null;
                    return;
                }
                return;
            case 7:
                j_2 delegate = (j_2) obj;
                delegate.while_();
                delegate.import_.start();
                return;
            case 8:
                ((ExpandableTransformationBehavior) obj).if_ = null;
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // The flag is set here and cleared on both end and cancel, so it tracks whether the
            // timer animation is currently running.
            case 1:
                ((TimerView) obj).animating = true;
                return;
            case 4:
                androidx.datastore.preferences.protobuf.a_2.extends_(obj);
                throw null;
            case 5:
                androidx.datastore.preferences.protobuf.a_2.extends_(obj);
                throw null;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
