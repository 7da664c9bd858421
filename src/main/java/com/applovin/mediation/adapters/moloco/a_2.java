/*
 * Forwards each click, with the clicked view, to one of two static handlers picked by the int
 * given to the constructor: 0 goes to the native-ad handler, and any other value goes to the other
 * handler.
 */
package com.applovin.mediation.adapters.moloco;

import android.view.View;

public final class a_2 implements View.OnClickListener {
    public final int do_;
    public final Object final_;

    @Override
    public final void onClick(View view) {
        switch (this.do_) {
            case 0:
                MolocoMediationAdapter.MolocoMaxNativeAd.do_((MolocoMediationAdapter.MolocoMaxNativeAd) this.final_, view);
                return;
            default:
                MolocoMediationAdapter.if_((kotlin.jvm.functions.a_2) this.final_, view);
                return;
        }
    }

    public a_2(Object obj, int i) {
        this.do_ = i;
        this.final_ = obj;
    }
}
