/*
 * Handles the two buttons of the password check dialog, with the behaviour chosen by the variant
 * number fixed at construction. Both paths first pass the fragment's root layout to
 * c_2.hideKeyboard when the binding exists. The close path then dismisses the fragment. The submit
 * path reads the current PasswordAction from the view model and hands the typed password to either
 * a removePassword or a checkPasswords object through p_2.b.
 */
package com.brivirel.scanner.password;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivirel.scanner.databinding.FragmentCheckPasswordBinding;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.mlkit.vision.common.internal.c_2;

public final class CheckPasswordClickListener implements View.OnClickListener {
    // 0 closes the dialog, any other value submits the entered password
    public final int variant;
    /**
     * The fragment's binding is read at click time, so the listener sees whatever view state the
     * fragment holds then.
     */
    public final CheckPasswordFragment fragment;

    public CheckPasswordClickListener(CheckPasswordFragment checkPasswordFragment, int i) {
        this.variant = i;
        this.fragment = checkPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        ConstraintLayout constraintLayout;
        ConstraintLayout constraintLayout2;
        AppCompatEditText appCompatEditText;
        AppCompatEditText appCompatEditText2;
        Editable text;
        Editable text2;
        String str2;
        String obj;
        int i = this.variant;
        CheckPasswordFragment checkPasswordFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentCheckPasswordBinding fragmentCheckPasswordBinding = checkPasswordFragment.binding;
                // Skipped when the binding or root is null, so a click with no bound view still
                // reaches dismissal.
                if (fragmentCheckPasswordBinding != null && (constraintLayout = fragmentCheckPasswordBinding.root) != null) {
                    c_2.hideKeyboard(constraintLayout);
                }
                // Runs even without a binding, and the state-loss variant lets dismissal go
                // through after the fragment's state was saved.
                checkPasswordFragment.dismissAllowingStateLoss();
                break;
            default:
                FragmentCheckPasswordBinding fragmentCheckPasswordBinding2 = checkPasswordFragment.binding;
                if (fragmentCheckPasswordBinding2 != null && (constraintLayout2 = fragmentCheckPasswordBinding2.root) != null) {
                    c_2.hideKeyboard(constraintLayout2);
                }
                CheckPasswordViewModel viewModel = checkPasswordFragment.getViewModel();
                // Only UNBLOCK takes the remove path; every other action, including a null value,
                // falls through to the password check.
                if (((PasswordAction) viewModel.requestActionLiveData.try_()) == PasswordAction.UNBLOCK) {
                    CheckPasswordViewModel viewModel2 = checkPasswordFragment.getViewModel();
                    FragmentCheckPasswordBinding fragmentCheckPasswordBinding3 = checkPasswordFragment.binding;
                    // A missing binding, input or text yields null, which is passed on unchanged
                    // as the password.
                    if (fragmentCheckPasswordBinding3 == null || (appCompatEditText2 = fragmentCheckPasswordBinding3.passwordInput) == null || (text2 = appCompatEditText2.getText()) == null) {
                        str2 = null;
                    } else {
                        str2 = text2.toString();
                    }
                    // getClass throws NullPointerException here if the view model is null, before
                    // anything is dispatched.
                    viewModel2.getClass();
                    p_2.b(viewModel2, null, null, new CheckPasswordViewModel$removePassword$1(viewModel2, str2, null), 3);
                    break;
                } else {
                    CheckPasswordViewModel viewModel3 = checkPasswordFragment.getViewModel();
                    FragmentCheckPasswordBinding fragmentCheckPasswordBinding4 = checkPasswordFragment.binding;
                    if (fragmentCheckPasswordBinding4 == null || (appCompatEditText = fragmentCheckPasswordBinding4.passwordInput) == null || (text = appCompatEditText.getText()) == null) {
                        obj = null;
                    } else {
                        obj = text.toString();
                    }
                    viewModel3.getClass();
                    p_2.b(viewModel3, null, null, new CheckPasswordViewModel$checkPasswords$1(viewModel3, obj, null), 3);
                    break;
                }
        }
    }
}
