/*
 * Restores keyboard focus to a remembered field when a layout animation runs on a password screen.
 * The variant decides whether the fragment is cast to CheckPasswordFragment or
 * CreatePasswordFragment, so a mismatched pair throws ClassCastException on the first transition.
 */
package com.brivirel.scanner.password;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FocusRequestTransitionListener implements LayoutTransition.TransitionListener {
    // 0: the fragment is a CheckPasswordFragment, otherwise a CreatePasswordFragment
    public final int variant;
    public final Fragment fragment;

    public FocusRequestTransitionListener(Fragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.animation.LayoutTransition.TransitionListener
    public final void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        switch (this.variant) {
            case 0: {
                // A null remembered view means nothing is focused.
                View focusedView = ((CheckPasswordFragment) this.fragment).focusedView;
                if (focusedView != null) {
                    focusedView.requestFocus();
                }
                return;
            }
            default: {
                View focusedField = ((CreatePasswordFragment) this.fragment).focusedField;
                if (focusedField != null) {
                    focusedField.requestFocus();
                }
                return;
            }
        }
    }

    @Override // android.animation.LayoutTransition.TransitionListener
    public final void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
        switch (this.variant) {
            case 0: {
                View focusedView = ((CheckPasswordFragment) this.fragment).focusedView;
                if (focusedView != null) {
                    focusedView.requestFocus();
                }
                return;
            }
            default:
                return;
        }
    }
}
