/*
 * Routes a view click to one of two static handlers on the owning e_2, chosen by the int fixed at
 * construction.
 */
package com.applovin.impl.mediation.debugger.ui.actions;

import android.view.View;

public final class j_2 implements View.OnClickListener
{
    public final int do_;
    public final e_2 final_;

    public j_2(e_2 owner, int n) {
        this.do_ = n;
        this.final_ = owner;
    }

    @Override
    public void onClick(final View view) {
        // kind selects which click handler runs
        switch (this.do_) {
            case 0:
                e_2.if_(this.final_, view);
                break;
            // Any value other than 0 uses e_2.do_.
            default:
                e_2.do_(this.final_, view);
                break;
        }
    }
}
