/*
 * A Runnable that does one activity call chosen by mode: 0 reloads the current action in an
 * InAppActionActivity, 1 initializes RewardedVideos with the activity, and every other mode
 * initializes rewarded video through RewardedVideoManager.
 */
package com.brivirel.am4.action;

import android.app.Activity;

import com.brivirel.scanner.rewarded.RewardedVideos;
import com.applovin.rewarded.RewardedVideoManager;

public final class ActivityCallTask implements Runnable {
    public final Activity activity;
    public final int mode;
    public ActivityCallTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    };
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Mode 0 needs the activity to be an InAppActionActivity; any other activity fails
                // here with ClassCastException.
                InAppActionActivity inAppActionActivity = (InAppActionActivity) activity;
                inAppActionActivity.loadCurrentAction();
                break;
            case 1:
                RewardedVideos.instance.initialize(activity);
                break;
            // Any mode other than 0 or 1, such as 2, ends here.
            default:
                RewardedVideoManager.INSTANCE.initializeRewardedVideo(activity);
                break;
        }
    }
}
