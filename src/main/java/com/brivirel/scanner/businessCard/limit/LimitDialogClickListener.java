/*
 * Handles the two buttons of the contact-save limit dialog, chosen by the action code given at
 * construction. Action 0 closes the dialog, and any other code starts the premium flow with
 * PremiumSource.ContactLimit as its source.
 */
package com.brivirel.scanner.businessCard.limit;

import android.view.View;

import com.brivirel.scanner.analytics.event.PremiumSource;

public final class LimitDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ContactSaveLimitDialogFragment fragment;

    public LimitDialogClickListener(ContactSaveLimitDialogFragment contactSaveLimitDialogFragment, int i) {
        this.action = i;
        this.fragment = contactSaveLimitDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ContactSaveLimitDialogFragment contactSaveLimitDialogFragment = this.fragment;
                int companion = ContactSaveLimitDialogFragment.COMPANION;
                contactSaveLimitDialogFragment.dismissAllowingStateLoss();
                return;
            default:
                // This branch does not dismiss the dialog; it only hands the ContactLimit source
                // to the fragment's premiumStartHelper.
                this.fragment.premiumStartHelper.startPremium(PremiumSource.ContactLimit);
                return;
        }
    }
}
