/*
 * Text watcher for the login fields. After every edit, it first asks the fragment to re-evaluate
 * the login button, then refreshes the edited field: type 0 as the email field and any other type
 * as the password field.
 */
package com.brivirel.scanner.auth.login;

import android.text.Editable;

import com.brivirel.ktandroid.platform.text.TextWatcherAdapter;
import com.google.android.material.textfield.TextInputEditText;

public final class LoginTextWatcher extends TextWatcherAdapter {
    public final int type;
    public final LoginFragment fragment;
    public final TextInputEditText editText;

    public LoginTextWatcher(LoginFragment loginFragment, TextInputEditText textInputEditText, int i) {
        this.type = i;
        this.fragment = loginFragment;
        this.editText = textInputEditText;
    }

    @Override // com.brivirel.ktandroid.platform.text.TextWatcherAdapter, android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                String.valueOf(editable);
                // Both branches update the button first and differ only in which field-state
                // method they call afterwards.
                LoginFragment.access$updateLoginButton(this.fragment);
                this.fragment.updateEmailFieldState(this.editText);
                break;
            default:
                String.valueOf(editable);
                LoginFragment.access$updateLoginButton(this.fragment);
                this.fragment.updatePasswordFieldState(this.editText);
                break;
        }
    }
}
