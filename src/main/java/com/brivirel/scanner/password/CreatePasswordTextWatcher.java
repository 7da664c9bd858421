/*
 * Reacts to text edits in the create-password fields. After each change it refreshes the
 * fragment's button state and repeats the matching focus handler for the field. Edits to the
 * password field also enable or disable the confirmation field.
 */
package com.brivirel.scanner.password;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.brivirel.ktandroid.platform.text.TextWatcherAdapter;
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding;
import com.google.android.material.textfield.TextInputEditText;


public final class CreatePasswordTextWatcher extends TextWatcherAdapter {
    // 0 for the password field, any other value for the confirmation field
    public final int variant;
    public final CreatePasswordFragment fragment;
    public final TextInputEditText input;

    public CreatePasswordTextWatcher(CreatePasswordFragment createPasswordFragment, TextInputEditText textInputEditText, int variant) {
        this.variant = variant;
        this.fragment = createPasswordFragment;
        this.input = textInputEditText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int variant = this.variant;
        final TextInputEditText input = this.input;
        final CreatePasswordFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                String.valueOf(editable);
                // The binding is read on each edit, so a null binding only skips the enable step
                // while the later calls still run.
                FragmentCreateDocPasswordBinding binding = fragment.binding;
                Editable passwordText = null;
                View confirmInput;
                if (binding != null) {
                    confirmInput = binding.verifyEdit;
                } else {
                    confirmInput = null;
                }
                // For a password of only spaces, the trim leaves an empty string, so the
                // confirmation field stays disabled.
                if (confirmInput != null) {
                    if (binding != null) {
                        // The enable rule reads newPasswordEdit rather than the editable passed
                        // in, so it reflects that field's current text.
                        AppCompatEditText passwordInput = binding.newPasswordEdit;
                        if (passwordInput != null) {
                            passwordText = passwordInput.getText();
                        }
                    }
                    // The confirmation field is usable only once a password was typed
                    confirmInput.setEnabled(!(passwordText == null || passwordText.toString().trim().isEmpty()));
                }
                CreatePasswordFragment.updateButtonState(fragment);
                fragment.onPasswordFocusChanged(input);
                break;
            default:
                String.valueOf(editable);
                // Confirmation edits only refresh the button state and re-run the confirm focus
                // handler; they never change whether any field is enabled.
                CreatePasswordFragment.updateButtonState(fragment);
                fragment.onConfirmFocusChanged(input);
                break;
        }
    }
}
