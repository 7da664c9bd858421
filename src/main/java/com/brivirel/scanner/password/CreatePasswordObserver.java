/*
 * Observes two values for CreatePasswordFragment. Variant 0 receives a Boolean: on true it reads
 * the new password from the binding and hands it, with the view model, to s.x inside a
 * CreatePasswordViewModel$protectDocument$1. On false it puts the fragment into its error state.
 * Any other variant treats a non-null value as a signal and navigates back through
 * NavigatorActivity.
 */
package com.brivirel.scanner.password;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.NavigatorActivity;
import com.brivirel.scanner.databinding.FragmentCreateDocPasswordBinding;

import kotlin.reflect.jvm.internal.impl.descriptors.s;

public final class CreatePasswordObserver implements Observer {
    // 0: result of the password comparison, otherwise the password was saved
    public final int variant;
    public final CreatePasswordFragment fragment;

    public CreatePasswordObserver(CreatePasswordFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                // A null value is ignored and changes nothing.
                Boolean passwordsMatch = obj != null ? (Boolean) obj : null;
                if (passwordsMatch != null) {
                    CreatePasswordFragment createPasswordFragment = this.fragment;
                    if (passwordsMatch.booleanValue()) {
                        FragmentCreateDocPasswordBinding binding = createPasswordFragment.binding;
                        AppCompatEditText newPasswordEdit;
                        // Either the binding or the field may be null. Both cases give null text,
                        // and nothing is saved.
                        Editable text = (binding == null || (newPasswordEdit = binding.newPasswordEdit) == null) ? null : newPasswordEdit.getText();
                        String password = text != null ? text.toString() : null;
                        // A matching but empty password returns without saving.
                        if (password != null && password.length() != 0) {
                            CreatePasswordViewModel viewModel = (CreatePasswordViewModel) createPasswordFragment.viewModel.getValue();
                            // The view model and password are captured in a new
                            // CreatePasswordViewModel$protectDocument$1, which is passed with the
                            // view model to s.x.
                            s.x(viewModel, null, null, new CreatePasswordViewModel$protectDocument$1(viewModel, password, null), 3);
                            return;
                        }
                        return;
                    }
                    int stability = CreatePasswordFragment.STABILITY_PARAMETERS;
                    // A false result switches on the error state, and nothing in this observer
                    // switches it off on a later true.
                    createPasswordFragment.setErrorState(true);
                    return;
                }
                return;
            default:
                if (obj != null) {
                    // A value not of type kotlin.s throws ClassCastException here. Its content is
                    // never read.
                    kotlin.s event = (kotlin.s) obj;
                    FragmentActivity activity = this.fragment.getActivity();
                    // Back navigation happens only if the host is a NavigatorActivity. With any
                    // other host, or with no activity, the value is ignored.
                    NavigatorActivity navigatorActivity = activity instanceof NavigatorActivity ? (NavigatorActivity) activity : null;
                    if (navigatorActivity != null) {
                        navigatorActivity.onBackPressed();
                        return;
                    }
                }
                return;
        }
    }
}
