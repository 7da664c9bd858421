/*
 * Returns a card after a swipe-style release. When the animation ends without being taken over by
 * a new touch, it resets the card's elevation and translation. If this card was the helper's
 * overdrawChild, it also removes that drawing-order callback.
 */
package com.brivirel.scanner.library.helper;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeRecoverAnimation extends RecoverAnimation {

    public final DragDropTouchHelper helper;
    public final RecyclerView.ViewHolder holder;

    public SwipeRecoverAnimation(DragDropTouchHelper helper, RecyclerView.ViewHolder viewHolder,
                                 int swipeDir, int swipeActionState, float startX, float startY,
                                 float targetX, float targetY, RecyclerView.ViewHolder holder) {
        super(viewHolder, swipeDir, swipeActionState, startX, startY, targetX, targetY);
        this.helper = helper;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // An overridden animation leaves the card as it is, because a new touch has taken it over.
        if (overridden) {
            return;
        }
        ItemTouchCallback.clearView(holder);
        if (helper.overdrawChild == holder.itemView) {
            helper.removeChildDrawingOrderCallbackIfNecessary(holder.itemView);
        }
    }
}
