/*
 * Observes two LiveData streams of the reset-password screen, with the selector telling which one.
 * The first is a sent-mail result that moves on to the success screen; the second is a loading
 * flag that shows or hides the progress layout. Null values are ignored on both paths, and each
 * path returns early when the activity or binding it needs is absent.
 */
package com.brivirel.scanner.auth.forgot;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.auth.AuthActivity;
import com.brivirel.scanner.databinding.FragmentResetPasswordBinding;

public final class ResetPasswordObserver implements Observer {
    // 0: mail sent result, otherwise loading state
    public final int selector;
    public final ResetPasswordFragment fragment;

    public ResetPasswordObserver(ResetPasswordFragment resetPasswordFragment, int selector) {
        this.selector = selector;
        fragment = resetPasswordFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int selector = this.selector;
        ResetPasswordFragment fragment = this.fragment;
        switch (selector) {
            case 0:
                if (value != null) {
                    // The value must be a String here or the cast throws ClassCastException; the
                    // address is passed on to the success screen's directions.
                    String email = (String) value;
                    FragmentActivity activity = fragment.getActivity();
                    AuthActivity authActivity = null;
                    if (activity instanceof AuthActivity) {
                        authActivity = (AuthActivity) activity;
                    }
                    // Outside an AuthActivity the result is dropped and no navigation happens.
                    if (authActivity != null) {
                        authActivity.navigateSafely(new MailSentSuccessDirections(email));
                        return;
                    }
                    return;
                }
                return;
            default:
                if (value != null) {
                    // False hides the progress layout; true shows it; null leaves it unchanged.
                    if (!((Boolean) value).booleanValue()) {
                        FragmentResetPasswordBinding binding = fragment.getBinding();
                        // A null binding means the view is gone, so there is no layout to hide.
                        View view = binding != null ? binding.progressLayout : null;
                        if (view == null) {
                            return;
                        }
                        view.setVisibility(View.GONE);
                        return;
                    }
                    // A non-Boolean value would already have failed the cast above, so only true
                    // reaches this branch.
                    FragmentResetPasswordBinding binding = fragment.getBinding();
                    View view = binding != null ? binding.progressLayout : null;
                    if (view == null) {
                        return;
                    }
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
