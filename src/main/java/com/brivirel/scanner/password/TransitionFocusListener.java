/*
 * Gives focus back to a password field around layout transitions. For variant 0 it casts to
 * CheckPasswordFragment and focuses passwordField at both start and end. Otherwise it casts to
 * CreatePasswordFragment and focuses focusedField only when a transition ends.
 */
package com.brivirel.scanner.password;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class TransitionFocusListener implements LayoutTransition.TransitionListener {
    // 0 for a CheckPasswordFragment, any other value for a CreatePasswordFragment
    public final int variant;
    /**
     * Held as a plain Fragment, so the variant must match the real type or the cast in either
     * callback throws ClassCastException.
     */
    public final Fragment fragment;

    public TransitionFocusListener(Fragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void endTransition(final LayoutTransition layoutTransition, final ViewGroup viewGroup, final View view, final int transitionType) {
        switch (this.variant) {
            case 0:
                final View passwordField = ((CheckPasswordFragment)this.fragment).passwordField;
                if (passwordField != null) {
                    passwordField.requestFocus();
                }
                break;
            default:
                // The field is read when the transition ends, not when the listener is built, so
                // later changes to focusedField are seen.
                final View focusedField = ((CreatePasswordFragment)this.fragment).focusedField;
                if (focusedField != null) {
                    focusedField.requestFocus();
                    break;
                }
                break;
        }
    }
    
    @Override
    public final void startTransition(final LayoutTransition layoutTransition, final ViewGroup viewGroup, final View view, final int transitionType) {
        switch (this.variant) {
            case 0:
                final View passwordField = ((CheckPasswordFragment)this.fragment).passwordField;
                if (passwordField != null) {
                    passwordField.requestFocus();
                }
                break;
            // Create screens do nothing when a transition starts.
            default:
                break;
        }
    }
}
