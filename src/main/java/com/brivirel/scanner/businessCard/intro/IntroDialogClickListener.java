/*
 * Handles clicks on the business-card intro dialog. Each instance keeps one action code and the
 * fragment to act on. Both branches of the switch dismiss the dialog with
 * dismissAllowingStateLoss, so every action code leads to the same result.
 */
package com.brivirel.scanner.businessCard.intro;

import android.view.View;

public final class IntroDialogClickListener implements View.OnClickListener {
    public final int action;
    public final BusinessCardIntroDialogFragment fragment;

    public IntroDialogClickListener(BusinessCardIntroDialogFragment businessCardIntroDialogFragment, int action) {
        this.action = action;
        this.fragment = businessCardIntroDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Case 0 and the default branch run the same call, so adding a new action code needs its
        // own case here.
        switch (this.action) {
            case 0:
                this.fragment.dismissAllowingStateLoss();
                return;
            default:
                this.fragment.dismissAllowingStateLoss();
                return;
        }
    }
}
