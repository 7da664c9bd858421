/*
 * A Runnable acting on an InAppActionActivity by mode: 0 finishes it, and any other mode reports
 * it to SessionTracker as resumed.
 */
package com.brivirel.am4.action;

import com.brivirel.android.sessiontracker.SessionTracker;

public final class ActivityFinishTask implements Runnable {
    public final int mode;
    public final InAppActionActivity activity;
    /**
     * Takes the activity first and the mode second.
     */
    public ActivityFinishTask(InAppActionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    };
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                int code = InAppActionActivity.NO_FLAGS;
                activity.finish();
                break;
            }
            default: {
                int code = InAppActionActivity.NO_FLAGS;
                SessionTracker.getInstance().onActivityResumed(activity);
                break;
            }
        }
    }
}
