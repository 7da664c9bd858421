package com.brivirel.scanner.provider;

import android.content.Context;
import android.widget.Toast;

import com.brivirel.scanner.app.R;
//GAP import com.applovin.impl.sdk.utils.j_2;
import com.brivirel.ktandroid.platform.widget.ToastsKt;
//GAP import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;

/**
 * Chooses by action. 0 shows R.string.error_unknown in a long toast, 1 calls j_2.do_, and every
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
                ToastsKt.showToast(
                        context,
                        R.string.error_unknown,
                        Toast.LENGTH_LONG);
                return;
            case 1:
                //GAP j_2.do_(context);
                return;
            default:
                //GAP OMViewabilityPlugin.for_(context);
        }
    }
}
