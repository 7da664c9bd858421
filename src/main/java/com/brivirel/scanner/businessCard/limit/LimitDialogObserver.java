/*
 * Reacts to LiveData values for the contact-save limit dialog, with one class serving two
 * observers chosen by the action code. Action 0 expects a Number count and writes a pluralised
 * limit description into the dialog's text view. Any other code expects a Boolean and dismisses
 * the dialog when it is true. Null values are ignored in both branches.
 */
package com.brivirel.scanner.businessCard.limit;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentSaveContactLimitBinding;

public final class LimitDialogObserver implements Observer {
    public final int action;
    public final ContactSaveLimitDialogFragment fragment;

    public LimitDialogObserver(ContactSaveLimitDialogFragment contactSaveLimitDialogFragment, int i) {
        this.action = i;
        this.fragment = contactSaveLimitDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                // Null is skipped; a non-null value that is not a Number makes the cast below
                // throw ClassCastException.
                if (obj != null) {
                    ContactSaveLimitDialogFragment contactSaveLimitDialogFragment = this.fragment;
                    int intValue = ((Number) obj).intValue();
                    // getQuantityString picks the plural form from intValue and formats it with
                    // the same number, so a count of 3 selects the form for 3 and fills 3 into it.
                    String quantityString = contactSaveLimitDialogFragment.getResources().getQuantityString(R.plurals.save_limit_description, intValue, new Object[]{intValue});
                    TextView textView = null;
                    // The binding may be null when the dialog's view is not there, and then the
                    // text update is skipped.
                    FragmentSaveContactLimitBinding fragmentSaveContactLimitBinding = contactSaveLimitDialogFragment.binding;
                    if (fragmentSaveContactLimitBinding != null) {
                        textView = fragmentSaveContactLimitBinding.descriptionContactLimitTextView;
                    }
                    if (textView != null) {
                        textView.setText(quantityString);
                    }
                    return;
                }
                return;
            default:
                // Only a true value dismisses; false or null leave the dialog open.
                if (obj != null && ((Boolean) obj).booleanValue()) {
                    this.fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
        }
    }
}
