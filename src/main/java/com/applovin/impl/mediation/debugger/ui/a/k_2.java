/*
 * Click listener whose type code picks which of two static handlers on e_2 receives the owner and
 * the clicked view.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

public final class k_2 implements View.OnClickListener {
    public final int do_;
    public final e_2 final_;

    public k_2(e_2 owner, int type) {
        this.do_ = type;
        this.final_ = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches if_; every other value goes to do_.
        switch (this.do_) {
            case 0:
                e_2.if_(this.final_, view);
                return;
            default:
                e_2.do_(this.final_, view);
                return;
        }
    }
}
