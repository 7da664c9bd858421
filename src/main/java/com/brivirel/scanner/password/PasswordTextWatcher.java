/*
 * Runs after every edit of a password field to refresh the controls and the field state. On the
 * create screen, edits to the new password enable verifyEdit only while that password has text.
 * Edits to either create-screen field refresh the save button and the field state. On the check
 * screen, edits enable doneButton by the same rule and then refresh the field state.
 */
package com.brivirel.scanner.password;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.brivirel.ktandroid.platform.text.EmptyTextWatcher;
import com.brivirel.scanner.databinding.FragmentCheckPasswordBinding;
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.m_2;

public final class PasswordTextWatcher extends EmptyTextWatcher {
    public final Fragment fragment;
    public final TextInputEditText editText;
    // 0: new password field, 1: confirm field, otherwise the check password field
    public final int variant;

    public PasswordTextWatcher(Fragment fragment, TextInputEditText editText, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override // com.brivirel.ktandroid.platform.text.EmptyTextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.variant) {
            case 0: {
                String.valueOf(editable);
                CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) this.fragment;
                TextInputEditText textInputEditText = this.editText;
                FragmentCreateDocPasswordBinding binding = createPasswordFragment.binding;
                View view = binding != null ? binding.verifyEdit : null;
                if (view != null) {
                    AppCompatEditText newPasswordEdit;
                    // The text is read back from newPasswordEdit in the binding, not from
                    // editable. A null field gives null text.
                    Editable text = (binding == null || (newPasswordEdit = binding.newPasswordEdit) == null) ? null : newPasswordEdit.getText();
                    // The view is enabled only when the text is non-null and m_2.n0 returns false
                    // for it. For example, null text gives setEnabled(false).
                    view.setEnabled(!(text == null || m_2.n0(text)));
                }
                // updateSaveButton and the field-state update run on every edit, even when the
                // binding is null and nothing above was changed.
                CreatePasswordFragment.updateSaveButton(createPasswordFragment);
                createPasswordFragment.onPasswordFieldFocusChanged(textInputEditText);
                return;
            }
            case 1: {
                String.valueOf(editable);
                CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) this.fragment;
                TextInputEditText textInputEditText = this.editText;
                // Edits in the confirmation field do not change which fields are enabled. They
                // only refresh the save button and the field state.
                CreatePasswordFragment.updateSaveButton(createPasswordFragment);
                createPasswordFragment.onConfirmFieldFocusChanged(textInputEditText);
                return;
            }
            default: {
                String.valueOf(editable);
                CheckPasswordFragment checkPasswordFragment = (CheckPasswordFragment) this.fragment;
                TextInputEditText textInputEditText = this.editText;
                FragmentCheckPasswordBinding binding = checkPasswordFragment.binding;
                View view = binding != null ? binding.doneButton : null;
                if (view != null) {
                    AppCompatEditText passwordEdit;
                    // passwordEdit is read from the binding. A null field counts the same as no
                    // text and disables doneButton.
                    Editable text = (binding == null || (passwordEdit = binding.passwordEdit) == null) ? null : passwordEdit.getText();
                    view.setEnabled(!(text == null || m_2.n0(text)));
                }
                // The field state is updated even when the binding is null and doneButton was left
                // untouched.
                checkPasswordFragment.updateFieldState(textInputEditText);
                return;
            }
        }
    }
}
