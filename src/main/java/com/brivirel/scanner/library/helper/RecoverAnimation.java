/*
 * Moves a released card's view from its let-go offset to a target translation over 250 ms, driven
 * by a 0-to-1 value animator. The constructor wires the update listener and blocks recycling of
 * the holder. start and cancel drive the animator, and the end callback lets the holder be
 * recycled again and marks the animation ended.
 */
package com.brivirel.scanner.library.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Animates a released card's translation from where it was let go to its target; the holder is not recycled meanwhile.
 */
public abstract class RecoverAnimation implements Animator.AnimatorListener {

    public final RecyclerView.ViewHolder viewHolder;
    public final int animationType;
    public final int actionState;
    public final float startDx;
    public final float startDy;
    public final float targetX;
    public final float targetY;
    /**
     * Each frame sets translation to start + (target - start) * fraction; for example startDx 100,
     * targetX 0 and fraction 0.25 give 75.
     */
    public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    public boolean overridden;
    public boolean ended;

    public RecoverAnimation(RecyclerView.ViewHolder viewHolder, int animationType, int actionState,
                            float startDx, float startDy, float targetX, float targetY) {
        this.viewHolder = viewHolder;
        this.animationType = animationType;
        this.actionState = actionState;
        this.startDx = startDx;
        this.startDy = startDy;
        this.targetX = targetX;
        this.targetY = targetY;
        valueAnimator.addUpdateListener(animation -> {
            final float fraction = animation.getAnimatedFraction();
            viewHolder.itemView.setTranslationX(startDx + (targetX - startDx) * fraction);
            viewHolder.itemView.setTranslationY(startDy + (targetY - startDy) * fraction);
        });
        valueAnimator.setTarget(viewHolder.itemView);
        valueAnimator.addListener(this);
        valueAnimator.setDuration(250L);
        // The holder must keep its view while it moves; onAnimationEnd gives recycling back.
        viewHolder.setIsRecyclable(false);
    }

    public void start() {
        valueAnimator.start();
    }

    public void cancel() {
        valueAnimator.cancel();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The ended flag lets recycling be restored only once; a cancelled animator also reports
        // its end, so cancel reaches here too.
        if (!ended) {
            viewHolder.setIsRecyclable(true);
        }
        ended = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
