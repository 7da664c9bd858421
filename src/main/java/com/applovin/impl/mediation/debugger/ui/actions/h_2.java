/*
 * Adapts an activity-creation callback into a call to one of two static c_2 setup methods. The ad
 * unit, item and sdk captured at construction are passed through unchanged. The int given to the
 * constructor picks which method runs and which activity type is expected.
 */
package com.applovin.impl.mediation.debugger.ui.actions;

import android.app.Activity;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;

public final class h_2 implements com.applovin.impl.sdk.utils.b.a_2
{
    public final int do_;
    public final com.applovin.impl.mediation.debugger.b.a.a_2 final_;
    public final com.applovin.impl.mediation.debugger.ui.d.a_2 package__2;
    public final n_2 private_;

    public h_2(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit,
            com.applovin.impl.mediation.debugger.ui.d.a_2 item, n_2 sdk, int kind) {
        this.do_ = kind;
        this.final_ = adUnit;
        this.package__2 = item;
        this.private_ = sdk;
    }

    @Override
    public void onActivityCreated(final Activity activity) {
        // kind selects which activity is being set up
        switch (this.do_) {
            // Kind 0 sets up an ad unit detail screen.
            case 0:
                c_2.if_(this.final_, this.package__2, this.private_, (MaxDebuggerAdUnitDetailActivity)activity);
                break;
            // Any kind other than 0 lands here, including negative values. The activity must then
            // be a MaxDebuggerWaterfallKeywordsActivity, or the cast fails.
            default:
                c_2.do_(this.final_, this.package__2, this.private_, (MaxDebuggerWaterfallKeywordsActivity)activity);
                break;
        }
    }
}
