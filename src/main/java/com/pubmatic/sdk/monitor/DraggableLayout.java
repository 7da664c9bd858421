/*
 * Lets a view be dragged by the finger and turns a touch that ends near where it began into a
 * request to show the monitor dialog. On touch down, onTouch records the start position and the
 * finger offset. It moves the view on each move event. On release it compares the end and start
 * positions against a 20 pixel tolerance on each axis.
 */
package com.pubmatic.sdk.monitor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.network.TypedHolder;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class DraggableLayout extends RelativeLayout implements View.OnTouchListener {

    @Nullable
    public AudioVolumeObserver listener;
    public ViewGroup parentView;
    public RelativeLayout contentLayout;

    /**
     * Gap between the view's position and the raw finger position at touch down, kept so the view
     * does not jump under the finger while dragging.
     */
    public float offsetX;
    public float offsetY;
    public float downX;
    public float downY;

    // --------------------------------------------------------
    // Constructor
    // --------------------------------------------------------
    public DraggableLayout(final Context context) {
        super(context);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = view.getX();
                downY = view.getY();
                // Example: a view at x 100 touched at raw x 130 gives offsetX -30; moving the
                // finger to raw x 180 then places the view at x 150.
                offsetX = downX - event.getRawX();
                offsetY = downY - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setY(event.getRawY() + offsetY);
                view.setX(event.getRawX() + offsetX);
                break;
            case MotionEvent.ACTION_UP:
                // Ending at x 150 after starting at 100 is a 50 pixel move, over the 20 pixel
                // limit, so no dialog opens; both axes must stay within 20.
                float endX = view.getX();
                float endY = view.getY();
                // A tap without dragging opens the monitor dialog.
                if (Math.abs(endX - downX) <= 20.0F && Math.abs(endY - downY) <= 20.0F) {
                    if (listener != null) {
                        // The listener's first value is taken as the POBMonitor and its second as
                        // the Activity the dialog opens on.
                        TypedHolder holder = (TypedHolder) listener;
                        ((POBMonitor) holder.first).showDialog((Activity) holder.second);
                    }
                }
                break;
            // Other actions, such as cancel, are left unconsumed by returning false.
            default:
                return false;

        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.viewOnTouch("com.pubmatic.adsdk",this,me);
        return super.dispatchTouchEvent(me);
    }

    // --------------------------------------------------------
    // Public methods
    // --------------------------------------------------------
    public Point getTouchPointLocation() {
        // contentLayout must be assigned before this is called; its floating point position is
        // truncated to whole pixels.
        Point point = new Point();
        point.set((int) contentLayout.getX(),
                (int) contentLayout.getY());
        return point;
    }

    // --------------------------------------------------------
    // Overridden methods
    // --------------------------------------------------------
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(@Nullable AudioVolumeObserver listener) {
        this.listener = listener;
    }
}
