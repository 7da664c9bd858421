/*
 * Feeds RecyclerView touch events into DragDropTouchHelper. Interception handles the start of a
 * gesture: it records the active pointer and the touch origin. A touch on a card that is still
 * animating back takes over that animation and reselects the card. While an item is selected, the
 * RecyclerView sends events to onTouchEvent. There, each move updates offsets, moves the item and
 * auto-scrolls. Up or cancel releases the item, and control passes to another pointer when the
 * active one lifts.
 */
package com.brivirel.scanner.library.helper;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.library.itemsContracts.DragStateItem;

import java.util.ArrayList;

public final class TouchInterceptListener implements RecyclerView.OnItemTouchListener {

    public final DragDropTouchHelper helper;

    public TouchInterceptListener(DragDropTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // The gesture detector sees every event first, so a long press can be detected before
        // anything is selected.
        helper.gestureDetector.onTouchEvent(event);
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            helper.activePointerId = event.getPointerId(0);
            helper.initialTouchX = event.getX();
            helper.initialTouchY = event.getY();
            if (helper.velocityTracker != null) {
                // Each gesture gets a fresh tracker, and the old one is recycled first.
                helper.velocityTracker.recycle();
            }
            helper.velocityTracker = VelocityTracker.obtain();
            if (helper.selected == null) {
                RecoverAnimation animation = null;
                final ArrayList recoverAnimations = helper.recoverAnimations;
                if (!recoverAnimations.isEmpty()) {
                    final View child = helper.findChildView(event);
                    // Scanning from the end finds the most recently added animation for the
                    // touched view.
                    for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                        final RecoverAnimation candidate = (RecoverAnimation) recoverAnimations.get(i);
                        if (candidate.viewHolder.itemView == child) {
                            animation = candidate;
                            break;
                        }
                    }
                }
                if (animation != null) {
                    // The touch origin is shifted by the animation's start offset, so the resumed
                    // drag accounts for where the card was displaced.
                    helper.initialTouchX -= animation.startDx;
                    helper.initialTouchY -= animation.startDy;
                    helper.endRecoverAnimation(animation.viewHolder, true);
                    // remove returns true only if the view was waiting for cleanup, so its
                    // elevation and translation are reset once before it is reselected.
                    if (helper.pendingCleanupViews.remove(animation.viewHolder.itemView)) {
                        ItemTouchCallback.clearView(animation.viewHolder);
                    }
                    helper.select(animation.viewHolder, animation.actionState);
                    helper.updateDxDy(helper.selectedFlags, 0, event);
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // -1 means there is no active pointer, which makes onTouchEvent return early.
            helper.activePointerId = -1;
            helper.select(null, 0);
        } else if (helper.activePointerId != -1) {
            final int index = event.findPointerIndex(helper.activePointerId);
            // A pointer that is no longer in the event reports index -1 and is skipped.
            if (index >= 0) {
                helper.onPointerEvent(action, index, event);
            }
        }
        if (helper.velocityTracker != null) {
            helper.velocityTracker.addMovement(event);
        }
        // The stream is claimed only while an item is selected, so plain scrolls and taps still
        // reach the RecyclerView.
        return helper.selected != null;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        helper.gestureDetector.onTouchEvent(event);
        if (helper.velocityTracker != null) {
            helper.velocityTracker.addMovement(event);
        }
        if (helper.activePointerId == -1) {
            return;
        }
        final int action = event.getActionMasked();
        final int activePointerIndex = event.findPointerIndex(helper.activePointerId);
        if (activePointerIndex >= 0) {
            helper.onPointerEvent(action, activePointerIndex, event);
        }
        if (helper.selected == null) {
            return;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Find the index of the active pointer and fetch its position
                if (activePointerIndex >= 0) {
                    helper.updateDxDy(helper.selectedFlags, activePointerIndex, event);
                    helper.moveIfNecessary(helper.selected);
                    // Pending auto-scroll posts are removed before the runnable runs directly, so
                    // at most one post stays queued after it reposts itself.
                    helper.recyclerView.removeCallbacks(helper.autoScrollRunnable);
                    helper.autoScrollRunnable.run();
                    helper.recyclerView.invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel first drops the gathered velocity, then shares the release steps with
                // ACTION_UP.
                if (helper.velocityTracker != null) {
                    helper.velocityTracker.clear();
                }
                // fall through
            case MotionEvent.ACTION_UP:
                helper.select(null, 0);
                helper.activePointerId = -1;
                // If the dragging holder tracks drag state, it is told the drag ended before the
                // reference is cleared.
                if (helper.draggingViewHolder != null && helper.draggingViewHolder instanceof DragStateItem) {
                    ((DragStateItem) helper.draggingViewHolder).setDragging(false);
                }
                helper.draggingViewHolder = null;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = event.getActionIndex();
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == helper.activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    helper.activePointerId = event.getPointerId(newPointerIndex);
                    helper.updateDxDy(helper.selectedFlags, pointerIndex, event);
                }
                break;
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Only a request to disallow interception ends the selection; allowing it again changes
        // nothing.
        if (!disallowIntercept) {
            return;
        }
        helper.select(null, 0);
    }
}
