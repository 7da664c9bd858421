/*
 * Reacts to focus changes on the password fields. Variants 0 and 1 let CreatePasswordFragment
 * handle the change and then set the title to match the field. Any other variant forwards to
 * CheckPasswordFragment.updateFieldState. The boolean is never read, so gaining and losing focus
 * run the same code.
 */
package com.brivirel.scanner.password;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding;
import com.google.android.material.textfield.TextInputEditText;

public final class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    public final Fragment fragment;
    public final TextInputEditText editText;
    // 0: new password field, 1: confirm field, otherwise the check password field
    public final int variant;

    public PasswordFocusChangeListener(Fragment fragment, TextInputEditText editText, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.variant) {
            case 0: {
                CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) this.fragment;
                TextInputEditText textInputEditText = this.editText;
                int stability = CreatePasswordFragment.STABILITY_PARAMETERS;
                // The handler receives the edit text given to the constructor, not the View
                // argument. The two match only when the listener is set on that edit text.
                createPasswordFragment.onPasswordFieldFocusChanged(textInputEditText);
                FragmentCreateDocPasswordBinding binding = createPasswordFragment.binding;
                // With a null binding, the fragment is still notified but the title stays as it
                // was.
                TextView textView = binding != null ? binding.titleView : null;
                if (textView != null) {
                    // Losing focus also sets the title, so the title follows the last field whose
                    // focus changed, whether that field gained or lost focus.
                    textView.setText(R.string.create_password_title);
                    return;
                }
                return;
            }
            case 1: {
                CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) this.fragment;
                TextInputEditText textInputEditText = this.editText;
                int stability = CreatePasswordFragment.STABILITY_PARAMETERS;
                createPasswordFragment.onConfirmFieldFocusChanged(textInputEditText);
                FragmentCreateDocPasswordBinding binding = createPasswordFragment.binding;
                TextView textView = binding != null ? binding.titleView : null;
                if (textView != null) {
                    // The confirmation field swaps the title for the confirm text in the same way.
                    textView.setText(R.string.confirm_password_title);
                    return;
                }
                return;
            }
            default: {
                // This cast means variant 2, or any value other than 0 or 1, must come with a
                // CheckPasswordFragment.
                CheckPasswordFragment checkPasswordFragment = (CheckPasswordFragment) this.fragment;
                TextInputEditText textInputEditText = this.editText;
                int stability = CheckPasswordFragment.STABILITY_PARAMETERS;
                checkPasswordFragment.updateFieldState(textInputEditText);
                return;
            }
        }
    }
}
