/*
 * Handles clicks on the mail-sent screen, with one class serving two buttons and the selector
 * chosen at construction deciding the action. Both paths need the fragment to be attached to an
 * AuthActivity and do nothing otherwise. That includes the case where getActivity() returns null,
 * because instanceof is false for null.
 */
package com.brivirel.scanner.auth.forgot;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.auth.AuthActivity;

public final class MailSentClickListener implements View.OnClickListener {
    // 0: return to login, otherwise navigate back
    public final int selector;
    public final MailSentFragment fragment;

    public MailSentClickListener(MailSentFragment mailSentFragment, int selector) {
        this.selector = selector;
        fragment = mailSentFragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        MailSentFragment fragment = this.fragment;
        // Any selector other than 0 takes the navigate-up path, so values such as 1 or -1 behave
        // alike.
        switch (selector) {
            case 0:
                FragmentActivity activity = fragment.getActivity();
                AuthActivity authActivity = null;
                if (activity instanceof AuthActivity) {
                    authActivity = (AuthActivity) activity;
                }
                if (authActivity != null) {
                    // Navigation goes through the activity's navigateSafely rather than a nav
                    // controller taken from the fragment.
                    authActivity.navigateSafely(new ActionOnlyNavDirections(R.id.action_returnToLogin));
                    return;
                }
                return;
            default:
                FragmentActivity activity2 = fragment.getActivity();
                AuthActivity authActivity2 = null;
                if (activity2 instanceof AuthActivity) {
                    authActivity2 = (AuthActivity) activity2;
                }
                if (authActivity2 != null) {
                    // Finds the NavHostFragment inside navHostFragmentContainer and moves one
                    // destination up from the current screen in its graph.
                    FragmentKt.findNavController((NavHostFragment) authActivity2.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentContainer)).navigateUp();
                    return;
                }
                return;
        }
    }
}
