/*
 * Refreshes a password field's visual state whenever its focus changes, handing the work to the
 * fragment that the selector names. It runs both when the field gains and when it loses focus,
 * because hasFocus is never read.
 */
package com.brivirel.scanner.auth.forgot;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivirel.scanner.password.CheckPasswordFragment;
import com.google.android.material.textfield.TextInputEditText;

public final class PasswordFieldFocusListener implements View.OnFocusChangeListener {
    // 0: ResetPasswordFragment, otherwise CheckPasswordFragment
    public final int selector;
    public final TextInputEditText editText;
    public final Fragment fragment;

    public PasswordFieldFocusListener(Fragment fragment, TextInputEditText editText, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int selector = this.selector;
        TextInputEditText editText = this.editText;
        Fragment fragment = this.fragment;
        // The fragment must be of the type the selector implies; a ResetPasswordFragment passed
        // with selector 1 would throw ClassCastException.
        switch (selector) {
            case 0:
                ((ResetPasswordFragment) fragment).updateFieldState(editText);
                return;
            default:
                ((CheckPasswordFragment) fragment).updateInputState(editText);
                return;
        }
    }
}
