/*
 * Runs one of several UI actions on a target chosen by kind, passing index where the action uses
 * it. The caller must give a target of the class that kind expects, or run() throws
 * ClassCastException.
 */
package com.brivirel.scanner.camera;

import com.google.android.material.datepicker.MaterialCalendar;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;


    public DispatchRunnable(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        Object target = this.target;
        // Kinds 0 to 3 are listed; any other value, including a negative one, takes the default
        // branch.
        switch (kind) {
            case 0:
                {
                    com.google.android.material.tabs.h_2 tab = ((CenteringTabLayout)target).case_(index);
                    // A null tab for the index is skipped rather than acted on.
                    if (tab != null) {
                        tab.do_();
                    }
                }
                return;
            // Kind 1 smoothly scrolls the view held in the calendar's volatile_ field to position
            // index.
            case 1:
                ((MaterialCalendar)target).volatile_.smoothScrollToPosition(index);
                return;
            case 2:
                com.google.android.material.navigation.e_2 navigationBarItemView = (com.google.android.material.navigation.e_2)target;
                navigationBarItemView.goto_(index);
                return;
            case 3:
                ((com.pubmatic.sdk.video.player.e_2)target).getClass();
                return;
            default:
                {
                    com.pubmatic.sdk.video.player.k_2 playerView = (com.pubmatic.sdk.video.player.k_2)target;
                    playerView.getClass();
                    playerView.getClass();
                }
        }
    }
}
