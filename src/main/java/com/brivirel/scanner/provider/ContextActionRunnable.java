package com.brivirel.scanner.provider;

import android.content.Context;

import com.brivirel.scanner.app.R;
import com.applovin.impl.sdk.utils.j_2;
import com.bumptech.glide.d;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;

/**
 * Chooses by action. 0 passes R.string.error_unknown and 1 to d.r, 1 calls j_2.do_, and every
 * other value, negatives included, reaches the default call.
 */
public final class ContextActionRunnable implements Runnable {

    public final int action;
    public final Context context;

    public ContextActionRunnable(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        int action = this.action;
        Context context = this.context;
        switch (action) {
            case 0:
                d.r(
                        context,
                        R.string.error_unknown,
                        1);
                return;
            case 1:
                j_2.do_(context);
                return;
            default:
                OMViewabilityPlugin.for_(context);
        }
    }
}
