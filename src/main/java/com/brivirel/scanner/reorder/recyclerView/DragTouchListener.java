/*
 * Logs every touch event, runs onDown on ACTION_DOWN and onUp on ACTION_UP, and takes no action
 * for any other event type.
 */
package com.brivirel.scanner.reorder.recyclerView;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DragTouchListener implements View.OnTouchListener {

    public final Function0 onDown;
    public final Function0 onUp;

    public DragTouchListener(Function0 onDown, Function0 onUp) {
        this.onDown = onDown;
        this.onUp = onUp;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        timber.log.Timber.d("Item event " + motionEvent);
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.onUp.invoke();
            }
        } else {
            this.onDown.invoke();
        }
        // Returning false leaves the event unconsumed, so the view's own handling and any parent
        // drag logic still receive it.
        return false;
    }
}
