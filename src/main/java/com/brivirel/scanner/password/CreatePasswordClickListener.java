/*
 * Handles the back and submit buttons of the create-password screen, with the path picked by the
 * variant fixed at construction. Each path first hands the root layout to c_2.hideKeyboard when a
 * binding exists. Back forwards to the hosting NavigatorActivity's onBackPressed. Submit reads the
 * password and confirmation fields and passes both, with the view model, to a new
 * CreatePasswordViewModel$checkPasswordsSame$1 object given to p_2.b.
 */
package com.brivirel.scanner.password;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.mlkit.vision.common.internal.c_2;

public final class CreatePasswordClickListener implements View.OnClickListener {
    // 0 navigates back, any other value checks that both passwords match
    public final int variant;
    public final CreatePasswordFragment fragment;

    public CreatePasswordClickListener(CreatePasswordFragment createPasswordFragment, int i) {
        this.variant = i;
        this.fragment = createPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        NavigatorActivity navigatorActivity;
        ConstraintLayout constraintLayout;
        ConstraintLayout constraintLayout2;
        AppCompatEditText appCompatEditText;
        AppCompatEditText appCompatEditText2;
        Editable text;
        Editable text2;
        String str;
        String str2;
        int i = this.variant;
        CreatePasswordFragment createPasswordFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentCreateDocPasswordBinding fragmentCreateDocPasswordBinding = createPasswordFragment.binding;
                if (fragmentCreateDocPasswordBinding != null && (constraintLayout = fragmentCreateDocPasswordBinding.root) != null) {
                    c_2.hideKeyboard(constraintLayout);
                }
                // getActivity can return null when the fragment is detached, and null fails the
                // instanceof test like any other host type.
                FragmentActivity activity = createPasswordFragment.getActivity();
                if (activity instanceof NavigatorActivity) {
                    navigatorActivity = (NavigatorActivity) activity;
                } else {
                    navigatorActivity = null;
                }
                // With no NavigatorActivity host, the click only hides the keyboard and does
                // nothing else.
                if (navigatorActivity != null) {
                    navigatorActivity.onBackPressed();
                    break;
                }
                break;
            default:
                FragmentCreateDocPasswordBinding fragmentCreateDocPasswordBinding2 = createPasswordFragment.binding;
                if (fragmentCreateDocPasswordBinding2 != null && (constraintLayout2 = fragmentCreateDocPasswordBinding2.root) != null) {
                    c_2.hideKeyboard(constraintLayout2);
                }
                // The value held by the fragment's viewModel is cast, so it must be a
                // CreatePasswordViewModel or the click throws ClassCastException.
                CreatePasswordViewModel createPasswordViewModel = (CreatePasswordViewModel) createPasswordFragment.viewModel.getValue();
                FragmentCreateDocPasswordBinding fragmentCreateDocPasswordBinding3 = createPasswordFragment.binding;
                // The password comes from passwordInput; a null binding, input or text gives null
                // instead of an empty string.
                if (fragmentCreateDocPasswordBinding3 == null || (appCompatEditText2 = fragmentCreateDocPasswordBinding3.passwordInput) == null || (text2 = appCompatEditText2.getText()) == null) {
                    str = null;
                } else {
                    str = text2.toString();
                }
                FragmentCreateDocPasswordBinding fragmentCreateDocPasswordBinding4 = createPasswordFragment.binding;
                // The confirmation is read from confirmPasswordInput the same way, so either value
                // may be null independently of the other.
                if (fragmentCreateDocPasswordBinding4 == null || (appCompatEditText = fragmentCreateDocPasswordBinding4.confirmPasswordInput) == null || (text = appCompatEditText.getText()) == null) {
                    str2 = null;
                } else {
                    str2 = text.toString();
                }
                createPasswordViewModel.getClass();
                // The password goes first and the confirmation second in the constructor, followed
                // by the view model; p_2.b then receives the view model and this object.
                p_2.b(createPasswordViewModel, null, null, new CreatePasswordViewModel$checkPasswordsSame$1(str, str2, createPasswordViewModel, null), 3);
                break;
        }
    }
}
