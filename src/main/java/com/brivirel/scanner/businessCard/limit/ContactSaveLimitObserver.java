/*
 * Observer for the contact-save-limit dialog whose type, fixed at construction, decides how a
 * changed value is read. Type 0 expects a Number and shows it in the dialog's limit description.
 * Any other type expects a Boolean and dismisses the dialog when it is true. Both branches ignore
 * null values.
 */
package com.brivirel.scanner.businessCard.limit;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentSaveContactLimitBinding;

public final class ContactSaveLimitObserver implements Observer {
    public final int type;
    public final ContactSaveLimitDialogFragment fragment;

    public ContactSaveLimitObserver(ContactSaveLimitDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        int type = this.type;
        ContactSaveLimitDialogFragment fragment = this.fragment;
        FragmentSaveContactLimitBinding binding;
        switch (type) {
            case 0 :
                if(o != null) {
                    // The count both picks the plural form and fills the format argument. For 3,
                    // the form for three is chosen and 3 is written into it.
                    String description = ((ContactSaveLimitDialogFragment)fragment).getResources().getQuantityString(
                            R.plurals.save_limit_description, ((Number) o).intValue(),
                            new Object[]{((Number) o).intValue()}
                    );
                    binding = ((ContactSaveLimitDialogFragment)fragment).viewBinding;
                    // Nothing is shown if the binding or its description view is null, so a value
                    // that arrives without a bound view is dropped.
                    TextView title = binding != null ? binding.description : null;
                    if(title != null) title.setText(description);
                }
                return;
            default:
                if(o != null) {
                    // False leaves the dialog open.
                    if((boolean)(Boolean)o) ((ContactSaveLimitDialogFragment)fragment).dismissAllowingStateLoss();
                }
        }
    }
}
