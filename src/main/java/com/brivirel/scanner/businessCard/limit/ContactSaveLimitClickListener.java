/*
 * Click listener for the contact-save-limit dialog whose type, fixed at construction, selects the
 * action. Type 0 closes the dialog, and any other value opens the premium screen through the
 * fragment's premiumHelper, tagging the request with PremiumSource.ContactLimit.
 */
package com.brivirel.scanner.businessCard.limit;

import android.view.View;

import com.brivirel.scanner.getpremium.PremiumSource;

public final class ContactSaveLimitClickListener implements View.OnClickListener {
    public final int type;
    public final ContactSaveLimitDialogFragment fragment;

    public ContactSaveLimitClickListener(ContactSaveLimitDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ContactSaveLimitDialogFragment fragment = this.fragment;
        switch (type) {
            case 0 : {
                int classFlags = ContactSaveLimitDialogFragment.classFlags;
                ((ContactSaveLimitDialogFragment)fragment).dismissAllowingStateLoss();
                break;
            }
            // Unlike type 0, this branch leaves the dialog open. It can close later when a
            // ContactSaveLimitObserver with a nonzero type receives true.
            default: {
                ((ContactSaveLimitDialogFragment)fragment).premiumHelper.openPremium(PremiumSource.ContactLimit);
            }
        }
    }
}
