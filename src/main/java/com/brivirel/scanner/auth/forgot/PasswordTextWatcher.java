/*
 * Reacts to every text change on a password or e-mail screen: it works out again whether the
 * screen's action button is enabled and then refreshes the watched field's state. The selector
 * picks the screen at construction. The text is read from the fragment's view binding rather than
 * from the Editable passed in, so the button follows the binding's field even when a different
 * field is watched.
 */
package com.brivirel.scanner.auth.forgot;

import android.text.Editable;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.brivirel.ktandroid.platform.text.TextWatcherAdapter;
import com.brivirel.scanner.databinding.FragmentCheckPasswordBinding;
import com.brivirel.scanner.databinding.FragmentResetPasswordBinding;
import com.brivirel.scanner.password.CheckPasswordFragment;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.StringsKt;

public final class PasswordTextWatcher extends TextWatcherAdapter {
    // 0: ResetPasswordFragment, otherwise CheckPasswordFragment
    public final int selector;
    public final TextInputEditText editText;
    public final Fragment fragment;

    public PasswordTextWatcher(Fragment fragment, TextInputEditText editText, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int selector = this.selector;
        TextInputEditText editText = this.editText;
        CharSequence text = null;
        Fragment fragment = this.fragment;
        switch (selector) {
            case 0:
                // A null binding, as when the fragment's view is gone, skips the button update but
                // still refreshes the field state below.
                FragmentResetPasswordBinding binding = ((ResetPasswordFragment) fragment).getBinding();
                View view = binding != null ? binding.getInstructionBtn : null;
                if (view != null) {
                    if (binding != null) {
                        AppCompatEditText emailEdit = binding.emailEdit;
                        if (emailEdit != null) {
                            Editable emailText = emailEdit.getText();
                            if (emailText != null) {
                                text = emailText.toString();
                            }
                        }
                    }
                    // enabled only for a non-blank, valid e-mail address
                    view.setEnabled((text == null || StringsKt.isBlank(text) || !Patterns.EMAIL_ADDRESS.matcher(text).matches()) ? false : true);
                }
                ((ResetPasswordFragment) fragment).updateFieldState(editText);
                return;
            default:
                // The check-password screen follows the same pattern: the done button depends on
                // passwordEdit's text, which is kept as a CharSequence here. "  " leaves the
                // button disabled and "x" enables it.
                FragmentCheckPasswordBinding passwordBinding = ((CheckPasswordFragment) fragment).getBinding();
                View doneButton = passwordBinding != null ? passwordBinding.doneButton : null;
                if (doneButton != null) {
                    if (passwordBinding != null) {
                        AppCompatEditText passwordEdit = passwordBinding.passwordEdit;
                        if (passwordEdit != null) {
                            text = passwordEdit.getText();
                        }
                    }
                    // Disabled when the password is absent or blank.
                    doneButton.setEnabled(!(text == null || StringsKt.isBlank(text)));
                }
                ((CheckPasswordFragment) fragment).updateInputState(editText);
                return;
        }
    }
}
