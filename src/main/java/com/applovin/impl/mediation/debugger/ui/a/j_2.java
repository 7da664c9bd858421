/*
 * Activity-created callback that keeps an ad unit spec and an sdk object and hands them with the
 * new activity to one of two static methods of d.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class j_2 implements com.applovin.impl.sdk.utils.b.a_2 {
    public final int do_;
    public final com.applovin.impl.mediation.debugger.b.a.a_2 final_;
    public final n_2 strictfp_;

    public j_2(com.applovin.impl.mediation.debugger.b.a.a_2 spec, n_2 sdk, int type) {
        this.do_ = type;
        this.final_ = spec;
        this.strictfp_ = sdk;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // Type 0 casts to the detail activity; any other value casts to the waterfalls list
        // activity, throwing if the activity differs.
        switch (this.do_) {
            case 0:
                d.for_(this.final_, this.strictfp_, (MaxDebuggerAdUnitDetailActivity) activity);
                return;
            default:
                d.if_(this.final_, this.strictfp_, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
                return;
        }
    }
}
