package com.brivirel.scanner.password;

import android.view.View;
import android.widget.TextView;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Updates the title when focus moves between the password and confirmation fields.
 */
public final class CreatePasswordFocusListener implements View.OnFocusChangeListener {
    // 0 for the password field, any other value for the confirmation field
    public final int variant;
    public final CreatePasswordFragment fragment;
    public final TextInputEditText input;

    public CreatePasswordFocusListener(CreatePasswordFragment createPasswordFragment, TextInputEditText textInputEditText, int i) {
        this.variant = i;
        this.fragment = createPasswordFragment;
        this.input = textInputEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        TextView textView;
        int i = this.variant;
        TextInputEditText textInputEditText = this.input;
        CreatePasswordFragment createPasswordFragment = this.fragment;
        switch (i) {
            case 0:
                // The fragment callback runs first and still runs when the binding is null and the
                // title is left unchanged.
                createPasswordFragment.onPasswordFocusChanged(textInputEditText);
                FragmentCreateDocPasswordBinding fragmentCreateDocPasswordBinding2 = createPasswordFragment.binding;
                if (fragmentCreateDocPasswordBinding2 != null && (textView = fragmentCreateDocPasswordBinding2.titleView) != null) {
                    textView.setText(R.string.create_password_title);
                    break;
                }
                break;
            default:
                createPasswordFragment.onConfirmFocusChanged(textInputEditText);
                FragmentCreateDocPasswordBinding fragmentCreateDocPasswordBinding3 = createPasswordFragment.binding;
                if (fragmentCreateDocPasswordBinding3 != null && (textView = fragmentCreateDocPasswordBinding3.titleView) != null) {
                    textView.setText(R.string.confirm_password_title);
                    break;
                }
                break;
        }
    }
}
