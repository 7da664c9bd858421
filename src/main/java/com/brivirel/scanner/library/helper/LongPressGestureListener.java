/*
 * Starts a drag when a row is long-pressed, but only for holders that implement
 * DragAndDropContract. onDown returns true so the gesture detector keeps tracking the touch and
 * can report the long press. Setting longPressEnabled to false turns the feature off.
 */
package com.brivirel.scanner.library.helper;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.scanner.basescanner.recycler.dragAndDrop.DragAndDropContract;

public final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final DragDropTouchHelper helper;
    public boolean longPressEnabled = true;

    public LongPressGestureListener(DragDropTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (!longPressEnabled) {
            return;
        }
        final View child = helper.findChildView(e);
        if (child != null) {
            final RecyclerView.ViewHolder vh = helper.recyclerView.getChildViewHolder(child);
            if (vh != null) {
                // Drag-and-drop holders may be dragged in all four directions
                final int dragFlags = vh instanceof DragAndDropContract ? 15 : 0;
                // The drag flags sit in bits 16 to 23. A value of 15 gives 0xF000F, which the
                // check below leaves nonzero. A value of 0 makes the check return early, so the
                // row is not selected.
                final int movementFlags = dragFlags | dragFlags << 16;
                if ((ItemTouchCallback.convertToAbsoluteDirection(movementFlags,
                        ViewCompat.getLayoutDirection(helper.recyclerView)) & 0xff0000) == 0) {
                    return;
                }
                final int pointerId = e.getPointerId(0);
                // Long press is deferred.
                // Check w/ active pointer id to avoid selecting after motion
                // event is canceled.
                if (pointerId == helper.activePointerId) {
                    // The touch origin is reset to the press point and the offsets are zeroed, so
                    // the drag is measured from where the finger rested.
                    final int index = e.findPointerIndex(helper.activePointerId);
                    final float x = e.getX(index);
                    final float y = e.getY(index);
                    helper.initialTouchX = x;
                    helper.initialTouchY = y;
                    helper.dY = helper.dX = 0f;
                    helper.select(vh, 2);
                }
            }
        }
    }
}
