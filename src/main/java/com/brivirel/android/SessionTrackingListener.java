package com.brivirel.android;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

/**
 * One instance type serves both the succeeded and the failed callbacks of Adjust session tracking.
 */
public final class SessionTrackingListener implements OnSessionTrackingSucceededListener, OnSessionTrackingFailedListener {

    /**
     * Holds the config the listener was created for; neither callback reads it.
     */
    public final BrivirelAdjustConfig config;

    public SessionTrackingListener(BrivirelAdjustConfig config) {
        this.config = config;
    }

    @Override
    public final void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess response) {
        // The device id is read but not passed on.
        Adjust.getAdid();
    }

    @Override
    public final void onFinishedSessionTrackingFailed(AdjustSessionFailure response) {
        // The device id is read but not passed on.
        Adjust.getAdid();
    }
}
