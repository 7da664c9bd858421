/*
 * Dismiss listener shared by several screens: one class serves dialogs on different owners, and
 * the kind number picks what happens to the target object when the dialog closes. The caller must
 * pass a target whose runtime type matches the kind, or the cast in onDismiss throws
 * ClassCastException.
 */
package com.brivirel.sos.core.ui.fragment;

import android.content.DialogInterface;

import com.dormevan.concierge.Concierge;
import com.dormevan.concierge.ui.secretmenu.IDsActivity;
import com.dormevan.oracle.OracleService;
import com.dormevan.oracle.secretmenu.RedeemGiftCodeActivity;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

public final class OfferDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public OfferDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object obj = this.target;
        // Kind 0 closes an offer fragment, kinds 2 and 3 finish their activities, kind 1 forwards
        // the target and dialog to a static helper on the target's class, and any other value
        // hands both to NativeAdPresenter.
        switch (kind) {
            case 0:
                BaseOfferFragment fragment = (BaseOfferFragment) obj;
                int code = BaseOfferFragment.defaultCode;
                // Closing the fragment here makes dismissing its dialog also leave the offer
                // screen.
                fragment.close();
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.a.a_2.if_((com.applovin.impl.mediation.debugger.ui.a.a_2) obj,
                        dialogInterface);
                return;
            case 2:
                Concierge concierge = IDsActivity.concierge;
                ((IDsActivity) obj).finish();
                return;
            case 3:
                OracleService oracleService = RedeemGiftCodeActivity.oracle;
                ((RedeemGiftCodeActivity) obj).finish();
                return;
            default:
                NativeAdPresenter.do_((NativeAdPresenter) obj, dialogInterface);
                return;
        }
    }
}
