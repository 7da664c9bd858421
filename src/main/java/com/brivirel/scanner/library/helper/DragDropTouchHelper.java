/*
 * Runs drag and drop on the library list as an item decoration. select starts a drag (state 2),
 * updateDxDy sets dX and dY from the touch, and onDraw translates the selected card to its start
 * position plus that offset. moveIfNecessary marks the accepted card under the dragged card's
 * centre. Ending with select(null, ...) animates the card back: a move animation when there is a
 * drop target, a swipe animation otherwise. The list, selection, offsets and animation list are
 * shared state, and setRecyclerView must be given a list before select runs.
 */
package com.brivirel.scanner.library.helper;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.library.itemsContracts.DragStateItem;
import com.brivirel.scanner.library.itemsContracts.ItemViewContract;
import com.brivirel.scanner.library.itemsContracts.SelectionHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The library list's drag helper: a long press on a draggable card selects it (action state 2), the card follows the
 * finger, the card under its centre that the callback accepts shows the drop mark, and on release the card goes back
 * to its place; with a drop target its MoveRecoverAnimation reports the drop to the adapter's item handler.
 */
public class DragDropTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnChildAttachStateChangeListener {

    public final LibraryTouchCallback callback;
    public final RecyclerView.OnItemTouchListener onItemTouchListener = new TouchInterceptListener(this);
    public final AutoScrollRunnable autoScrollRunnable = new AutoScrollRunnable(this);
    /**
     * Holds RecoverAnimation objects, cast on each read; the newest is at the end, and lookups
     * scan from the end.
     */
    public final ArrayList recoverAnimations = new ArrayList();
    /**
     * Views whose holder is reset through the callback when they detach, if they are still listed.
     */
    public final List<View> pendingCleanupViews = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder selected;
    public RecyclerView.ViewHolder draggingViewHolder;
    public RecyclerView.ViewHolder dropTarget;
    public View overdrawChild;
    public VelocityTracker velocityTracker;
    public LongPressGestureListener gestureListener;
    public GestureDetectorCompat gestureDetector;
    public Rect tmpRect;
    /**
     * The touch origin that updateDxDy measures dX and dY from.
     */
    public float initialTouchX;
    public float initialTouchY;
    /**
     * The selected card's left and top at selection; start plus dX and dY is where the card is
     * drawn.
     */
    public float selectedStartX;
    public float selectedStartY;
    public float dX;
    public float dY;
    public float swipeEscapeVelocity;
    public float maxSwipeVelocity;
    public int slop;
    public int activePointerId = -1;
    public int selectedFlags;
    /**
     * 2 while a drag runs; moveIfNecessary does nothing in any other state.
     */
    public int actionState;
    public long autoScrollStartTime = Long.MIN_VALUE;

    public DragDropTouchHelper(LibraryTouchCallback callback) {
        this.callback = callback;
    }

    /**
     * Moves the helper to the given list (null detaches it, as in search mode).
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // The same list keeps its listeners and running animations untouched.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeItemDecoration(this);
            this.recyclerView.removeOnItemTouchListener(onItemTouchListener);
            this.recyclerView.removeOnChildAttachStateChangeListener(this);
            // Animations on the old list are cancelled newest first, and each card's view is reset
            // through clearView before the list is emptied.
            for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                RecoverAnimation recoverAnimation = (RecoverAnimation) recoverAnimations.get(i);
                recoverAnimation.cancel();
                ItemTouchCallback.clearView(recoverAnimation.viewHolder);
            }
            recoverAnimations.clear();
            overdrawChild = null;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            // The old listener is turned off before it is dropped; a new listener and detector are
            // made for the new list below.
            if (gestureListener != null) {
                gestureListener.longPressEnabled = false;
                gestureListener = null;
            }
            gestureDetector = null;
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // The swipe velocities come from RecyclerView's ItemTouchHelper dimensions, and the
            // slop comes from the context's ViewConfiguration.
            swipeEscapeVelocity = recyclerView.getResources().getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
            maxSwipeVelocity = recyclerView.getResources().getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(onItemTouchListener);
            recyclerView.addOnChildAttachStateChangeListener(this);
            gestureListener = new LongPressGestureListener(this);
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), gestureListener);
        }
    }

    /**
     * Starts (actionState 2) or ends (null) the drag of a holder. The card that was dragged goes back to its place;
     * over an accepted drop target, its animation's end reports the drop.
     */
    public void select(RecyclerView.ViewHolder holder, int state) {
        // The same holder and state is a no-op, so repeated calls do not restart animations.
        if (holder == selected && state == actionState) {
            return;
        }
        autoScrollStartTime = Long.MIN_VALUE;
        final RecyclerView.ViewHolder previous = selected;
        if (previous != null) {
            final RecyclerView.ViewHolder target = dropTarget;
            showDropTarget(target, false);
            dropTarget = null;
            selected = null;
            if (previous.itemView.getParent() != null) {
                // x and y are the card's current translation: start plus offset minus its present
                // layout position. For example, start left 100, dX 40 and left 100 give x 40; the
                // animation runs from there to 0, 0.
                final float x = selectedStartX + dX - previous.itemView.getLeft();
                final float y = selectedStartY + dY - previous.itemView.getTop();
                // The move animation receives the target in order to report the drop. The swipe
                // animation gets the state being left, because actionState only changes below.
                final RecoverAnimation animation = target != null
                        ? new MoveRecoverAnimation(this, previous, x, y, 0f, 0f, previous, target)
                        : new SwipeRecoverAnimation(this, previous, 0, actionState, x, y, 0f, 0f, previous);
                recoverAnimations.add(animation);
                animation.start();
            } else {
                // A card no longer in the list gets no animation; its drawing-order hook and view
                // state are cleared at once.
                removeChildDrawingOrderCallbackIfNecessary(previous.itemView);
                ItemTouchCallback.clearView(previous);
            }
        }
        if (holder != null) {
            // Drag flags (high 16 bits) and low bits are both 0xF, so updateDxDy with these flags
            // leaves the offset free in all four directions.
            selectedFlags = 0xF000F;
            selectedStartX = holder.itemView.getLeft();
            selectedStartY = holder.itemView.getTop();
            selected = holder;
            draggingViewHolder = holder;
            if (holder instanceof DragStateItem) {
                ((DragStateItem) holder).setDragging(true);
            }
            overdrawChild = holder.itemView;
            recyclerView.setChildDrawingOrderCallback((childCount, i) -> {
                // the dragged card is drawn last, over its neighbours
                final int index = overdrawChild == null ? -1 : recyclerView.indexOfChild(overdrawChild);
                // If the dragged view is no longer a child, the normal order is kept.
                if (index < 0) {
                    return i;
                }
                // The dragged child is drawn last and the later children shift down: with four
                // children and the dragged one at index 1, the order is 0, 2, 3, 1.
                return i == childCount - 1 ? index : (i < index ? i : i + 1);
            });
        }
        actionState = state;
        if (recyclerView.getParent() != null) {
            // The parent may not intercept touches while a card is selected; it may intercept
            // again once the drag ends.
            recyclerView.getParent().requestDisallowInterceptTouchEvent(selected != null);
        }
        recyclerView.invalidate();
    }

    /**
     * Marks the accepted card under the dragged card's centre as the drop target.
     */
    public void moveIfNecessary(RecyclerView.ViewHolder holder) {
        if (actionState != 2) {
            return;
        }
        // The centre uses the dragged card's own size at its drawn position, not at its layout
        // position.
        final float centerX = selectedStartX + dX + holder.itemView.getWidth() / 2f;
        final float centerY = selectedStartY + dY + holder.itemView.getHeight() / 2f;
        RecyclerView.ViewHolder target = null;
        // Children are checked from last to first, and the search stops at the first accepted hit.
        // The dragged card is skipped, and child bounds are layout bounds without translation.
        for (int i = recyclerView.getChildCount() - 1; i >= 0 && target == null; i--) {
            final View child = recyclerView.getChildAt(i);
            if (child != holder.itemView && centerX >= child.getLeft() && centerX < child.getRight()
                    && centerY >= child.getTop() && centerY < child.getBottom()) {
                final RecyclerView.ViewHolder candidate = recyclerView.getChildViewHolder(child);
                if (callback.canDropOver(candidate)) {
                    target = candidate;
                }
            }
        }
        // The mark changes only when the target does, and the old mark is cleared first; null is
        // fine because showDropTarget's instanceof checks fail on it.
        if (target != dropTarget) {
            showDropTarget(dropTarget, false);
            dropTarget = target;
            showDropTarget(target, true);
        }
    }

    private static void showDropTarget(RecyclerView.ViewHolder holder, boolean visible) {
        // An ItemViewContract holder shows the drop mark, a SelectionHolder shows its selected
        // state instead, and any other holder shows nothing.
        if (holder instanceof ItemViewContract) {
            ((ItemViewContract) holder).setDropSelectionVisible(visible);
        } else if (holder instanceof SelectionHolder) {
            ((SelectionHolder) holder).setSelectedState(visible);
        }
    }

    /**
     * The drag offset from the touch origin, held to the directions the drag flags (high 16 bits) allow.
     */
    public void updateDxDy(int flags, int pointerIndex, MotionEvent event) {
        dX = event.getX(pointerIndex) - initialTouchX;
        dY = event.getY(pointerIndex) - initialTouchY;
        // Bits 4 and 8 allow moving left and right, and bits 1 and 2 allow up and down. For
        // example, with only bit 8 set, a dX of -30 becomes 0 and dY is held at 0.
        final int dragFlags = flags >> 16;
        if ((dragFlags & 4) == 0) dX = Math.max(0f, dX);
        if ((dragFlags & 8) == 0) dX = Math.min(0f, dX);
        if ((dragFlags & 1) == 0) dY = Math.max(0f, dY);
        if ((dragFlags & 2) == 0) dY = Math.min(0f, dY);
    }

    /**
     * Library cards are not swiped: a move alone starts nothing; drags start on long press.
     */
    public void onPointerEvent(int action, int pointerIndex, MotionEvent event) {
    }

    /**
     * Hit-tests the event's first pointer in the list's coordinates; the result is null when no
     * child is under it.
     */
    public View findChildView(MotionEvent event) {
        return recyclerView.findChildViewUnder(event.getX(), event.getY());
    }

    /**
     * Only the newest animation for the holder is handled: override is ORed into it, it is
     * cancelled unless already ended, and it is removed.
     */
    public void endRecoverAnimation(RecyclerView.ViewHolder holder, boolean override) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            final RecoverAnimation animation = (RecoverAnimation) recoverAnimations.get(i);
            if (animation.viewHolder == holder) {
                animation.overridden |= override;
                if (!animation.ended) {
                    animation.cancel();
                }
                recoverAnimations.remove(i);
                return;
            }
        }
    }

    public void removeChildDrawingOrderCallbackIfNecessary(View view) {
        // Only the dragged card's view owns the drawing-order callback, so any other view leaves
        // it in place.
        if (view == overdrawChild) {
            overdrawChild = null;
            recyclerView.setChildDrawingOrderCallback(null);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Ended animations are pruned here, scanning backwards so that removals do not shift
        // entries not yet visited.
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            if (((RecoverAnimation) recoverAnimations.get(i)).ended) {
                recoverAnimations.remove(i);
            }
        }
        if (selected != null) {
            // The translation is set on every frame from the start position, so the card stays
            // under the finger even if a relayout moves it. Decorations draw before the children,
            // so this frame already uses the new translation.
            selected.itemView.setTranslationX(selectedStartX + dX - selected.itemView.getLeft());
            selected.itemView.setTranslationY(selectedStartY + dY - selected.itemView.getTop());
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // The drawing-order hook is dropped first, in case the detached view is the dragged one.
        removeChildDrawingOrderCallbackIfNecessary(view);
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        // A detached selected card ends the drag, and select animates it back only if it still has
        // a parent.
        if (holder == selected) {
            select(null, 0);
        } else {
            endRecoverAnimation(holder, false);
            // Other holders lose their recover animation without override, and their view is reset
            // only if it was waiting for cleanup.
            if (pendingCleanupViews.remove(view)) {
                ItemTouchCallback.clearView(holder);
            }
        }
    }
}
