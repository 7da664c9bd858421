/*
 * Click listener for the business-card intro dialog that closes the dialog it was built with. The
 * type field picks a switch branch, but both branches do the same thing: they call
 * dismissAllowingStateLoss, which lets the dismissal go ahead even after the fragment's state has
 * been saved.
 */
package com.brivirel.scanner.businessCard.intro;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class BusinessCardIntroClickListener implements View.OnClickListener {
    public final int type;
    public final BusinessCardIntroDialogFragment fragment;

    public BusinessCardIntroClickListener(BusinessCardIntroDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        DialogFragment fragment = this.fragment;
        // Every type value, including unknown ones, ends in a dismissal. Changing one branch
        // therefore affects only the listeners built with that type.
        switch (type) {
            case 0 : {
                int classFlags = BusinessCardIntroDialogFragment.classFlags;
                ((BusinessCardIntroDialogFragment)fragment).dismissAllowingStateLoss();
                break;
            }
            default: {
                int classFlags = BusinessCardIntroDialogFragment.classFlags;
                ((BusinessCardIntroDialogFragment)fragment).dismissAllowingStateLoss();
            }
        }
    }
}
