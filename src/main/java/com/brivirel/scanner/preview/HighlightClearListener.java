/*
 * Animation-end handler for a DrawView with two behaviours chosen by mode. With 0 it wipes the
 * overlay, the image and the highlight history; any other value reactivates drawing on the view.
 */
package com.brivirel.scanner.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.brivirel.scanner.highlight.DrawView;
import com.brivirel.scanner.highlight.HighlightLog;

public final class HighlightClearListener extends AnimatorListenerAdapter {

    public final int mode;
    public final DrawView view;

    public HighlightClearListener(DrawView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                view.setOverlayBitmap(null);
                view.setImageDrawable(null);
                HighlightLog highlightLog = view.getDrawer().getHighlightState();
                // Clears redoActions along with actions, so no redo can bring back a stroke onto
                // the emptied view.
                highlightLog.actions.clear();
                highlightLog.redoActions.clear();
                break;
            default:
                view.setActiveDrawView(true);
                break;
        }
    }
}
