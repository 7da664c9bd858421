/*
 * Observer that serves two login streams, chosen by type. Type 0 receives a MosaicUser and
 * navigates to the success action. Any other type receives a Boolean loading flag and shows or
 * hides the binding's progressLayout overlay. Null values are ignored in both branches, and
 * nothing happens when the binding or the overlay is absent.
 */
package com.brivirel.scanner.auth.login;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

//GAP import app.callbacks.ConsentUtils;
import com.brivirel.platforms.auth.model.MosaicUser;
import com.brivirel.scanner.auth.AuthActivity;
//GAP import com.brivirel.scanner.auth.AuthUser;
import com.brivirel.scanner.databinding.FragmentLoginBinding;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class LoginResultObserver implements Observer {
    public final LoginFragment fragment;
    public final int type;

    public LoginResultObserver(LoginFragment loginFragment, int type) {
        this.type = type;
        this.fragment = loginFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                MosaicUser mosaicUser = (MosaicUser) value;
                LoginFragment loginFragment = this.fragment;
                if (mosaicUser != null) {
                    // A JsonParseException thrown in this block is swallowed, so navigation below
                    // still runs for any non-null user.
                    try {
                        String str = mosaicUser.getPaymentId();
                        if (str != null) {
                            //GAP ConsentUtils.rejectNonNull(new Gson().fromJson(str, AuthUser.class));
                        }
                    } catch (JsonParseException e) {
                    }
                    FragmentActivity activity = loginFragment.getActivity();
                    AuthActivity authActivity = null;
                    // Navigation happens only when the hosting activity is an AuthActivity; any
                    // other host, or no activity at all, leaves the screen unchanged.
                    if (activity instanceof AuthActivity) {
                        authActivity = (AuthActivity) activity;
                    }
                    if (authActivity != null) {
                        // A new ActionSuccessLogin is built for each user, so the arguments passed
                        // on always carry isPremium false.
                        authActivity.navigateSafely(new ActionSuccessLogin());
                    }
                }
                break;
            default:
                Boolean loading = (Boolean) value;
                LoginFragment fragment = this.fragment;
                if (loading != null) {
                    if (loading.booleanValue()) {
                        // getBinding can return null, so each step is null-checked before the
                        // overlay is touched.
                        FragmentLoginBinding binding = fragment.getBinding();
                        if (binding != null) {
                            View view = binding.progressLayout;
                            if (view != null) {
                                // View.GONE below removes the overlay from layout.
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        FragmentLoginBinding binding = fragment.getBinding();
                        if (binding != null) {
                            View view = binding.progressLayout;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
        }
    }
}
