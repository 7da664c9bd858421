/*
 * Reacts to focus changes on the two password fields of the create-password screen. It forwards
 * the field to the fragment's matching focus handler, then sets the title to the create or confirm
 * prompt for that field if the binding and title view exist.
 */
package com.brivirel.scanner.password;

import android.view.View;
import android.widget.TextView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding;
import com.google.android.material.textfield.TextInputEditText;

public final class CreatePasswordFocusListener implements View.OnFocusChangeListener {
    // 0 for the password field, any other value for the confirmation field
    public final int variant;
    public final CreatePasswordFragment fragment;
    public final TextInputEditText input;

    public CreatePasswordFocusListener(CreatePasswordFragment createPasswordFragment, TextInputEditText textInputEditText, int variant) {
        this.variant = variant;
        this.fragment = createPasswordFragment;
        this.input = textInputEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextView textView;
        int variant = this.variant;
        TextInputEditText textInputEditText = this.input;
        CreatePasswordFragment createPasswordFragment = this.fragment;
        switch (variant) {
            case 0:
                // The fragment handler runs before the title check, so it still fires when the
                // binding is null and the title is left unchanged.
                createPasswordFragment.onPasswordFocusChanged(textInputEditText);
                FragmentCreateDocPasswordBinding passwordBinding = createPasswordFragment.binding;
                if (passwordBinding != null && (textView = passwordBinding.titleView) != null) {
                    textView.setText(R.string.create_password_title);
                    break;
                }
                break;
            default:
                createPasswordFragment.onConfirmFocusChanged(textInputEditText);
                FragmentCreateDocPasswordBinding confirmBinding = createPasswordFragment.binding;
                if (confirmBinding != null && (textView = confirmBinding.titleView) != null) {
                    textView.setText(R.string.confirm_password_title);
                    break;
                }
                break;
        }
    }
}
