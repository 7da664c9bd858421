/*
 * Focus listener that refreshes one login field through the fragment: type 0 goes to the email
 * state update and every other type goes to the password state update.
 */
package com.brivirel.scanner.auth.login;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class LoginFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final LoginFragment fragment;
    public final TextInputEditText editText;

    public LoginFocusListener(LoginFragment loginFragment, TextInputEditText textInputEditText, int type) {
        this.type = type;
        this.fragment = loginFragment;
        this.editText = textInputEditText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                this.fragment.updateEmailFieldState(this.editText);
                break;
            default:
                this.fragment.updatePasswordFieldState(this.editText);
                break;
        }
    }
}
