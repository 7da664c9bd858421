/*
 * Activity-created callback that stores an ad unit spec, an item, an sdk object and a type code,
 * then passes them to one of two static methods of c with the new activity.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;

public final class i_2 implements com.applovin.impl.sdk.utils.b.a_2 {
    public final int do_;
    public final com.applovin.impl.mediation.debugger.b.a.a_2 final_;
    public final com.applovin.impl.mediation.debugger.ui.d.a_2 strictfp_;
    public final n_2 volatile_;

    public i_2(com.applovin.impl.mediation.debugger.b.a.a_2 spec, com.applovin.impl.mediation.debugger.ui.d.a_2 item, n_2 sdk, int type) {
        // Type 0 expects an ad unit detail activity; any other value expects a waterfall keywords
        // activity.
        this.do_ = type;
        this.final_ = spec;
        this.strictfp_ = item;
        this.volatile_ = sdk;
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        switch (this.do_) {
            case 0:
                c.if_(this.final_, this.strictfp_, this.volatile_, (MaxDebuggerAdUnitDetailActivity) activity);
                return;
            // Every nonzero type lands here, so an unknown code still casts to the keywords
            // activity.
            default:
                c.do_(this.final_, this.strictfp_, this.volatile_, (MaxDebuggerWaterfallKeywordsActivity) activity);
                return;
        }
    }
}
