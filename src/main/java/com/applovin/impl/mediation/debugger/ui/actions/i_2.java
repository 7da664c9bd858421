/*
 * Adapts an activity-creation callback into a call to one of two static d setup methods. The ad
 * unit and sdk are passed along with the activity. The constructor's int decides which method
 * runs.
 */
package com.applovin.impl.mediation.debugger.ui.actions;

import android.app.Activity;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class i_2 implements com.applovin.impl.sdk.utils.b.a_2
{
    public final int do_;
    public final com.applovin.impl.mediation.debugger.b.a.a_2 final_;
    public final n_2 package__2;

    public i_2(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, n_2 sdk, int n) {
        this.do_ = n;
        this.final_ = adUnit;
        this.package__2 = sdk;
    }

    @Override
    public void onActivityCreated(final Activity activity) {
        // kind selects which activity is being set up
        switch (this.do_) {
            // Kind 0 expects an ad unit detail activity.
            case 0:
                d.for_(this.final_, this.package__2, (MaxDebuggerAdUnitDetailActivity)activity);
                break;
            // Every other kind casts to the waterfalls-list activity, so passing a different
            // activity throws.
            default:
                d.if_(this.final_, this.package__2, (MaxDebuggerAdUnitWaterfallsListActivity)activity);
                break;
        }
    }
}
