/*
 * Reacts to each global layout pass of a view tree for one of three owners, picked by kind in the
 * constructor. For the auth screen it compares the visible window frame with the root height to
 * decide whether the soft keyboard is up, then swaps which login views are visible. For the
 * barcode dialog it reveals the expand switch once the recognized text is ellipsized. A missing
 * binding, fragment or layout makes a path return without changes.
 */
package com.amazon.aps.ads.util.adview;

import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivirel.scanner.auth.AuthActivity;
import com.brivirel.scanner.auth.login.LoginFragment;
import com.brivirel.scanner.camera.barcode.BarcodeInfoDialogFragment;
import com.brivirel.scanner.databinding.ActivityAuthBinding;
import com.brivirel.scanner.databinding.DialogBarcodeInfoBinding;
import com.brivirel.scanner.databinding.FragmentLoginBinding;

/**
 * One global-layout listener serving three owners, chosen by kind: 0 means owner is an
 * ApsAdViewBase, 1 an AuthActivity, and any other value a BarcodeInfoDialogFragment. If owner
 * does not match kind, the cast throws ClassCastException.
 */
public final class a_2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object owner;

    public a_2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // This runs on every layout pass, so each branch sets visibilities to fixed values rather
        // than toggling them, and repeated passes leave the same state.
        switch (this.kind) {
            case 0:
                //GAP ((ApsAdViewBase) this.owner).verifyIsVisible();
                return;
            case 1:
                AuthActivity activity = (AuthActivity) this.owner;
                ActivityAuthBinding binding = activity.getBinding();
                if (binding != null) {
                    View view = binding.rootView;
                    if (view != null) {
                        // r receives the part of the window not covered by system decorations such
                        // as the soft keyboard, and r.bottom is where that visible area ends.
                        Rect r = new Rect();
                        view.getWindowVisibleDisplayFrame(r);
                        // Example: with a root height of 2000 and r.bottom of 1400, hiddenHeight
                        // is 600, which is above the threshold of 300, so the keyboard branch
                        // runs; with r.bottom of 1900, only 100 is hidden and the other branch
                        // runs.
                        double hiddenHeight = view.getRootView().getHeight() - r.bottom;
                        double rootHeight = view.getRootView().getHeight();
                        // The keyboard counts as shown once it covers more than 15% of the root view.
                        if (hiddenHeight > rootHeight * 0.15d) {
                            // While the keyboard is shown, the terms text and description are
                            // hidden (View.GONE) and the toolbar title is shown
                            // (View.VISIBLE). The binding is re-read before each view, so a null
                            // binding only skips that view.
                            Fragment fragment = activity.findLoginFragment();
                            // findLoginFragment may return some other fragment or null; both fail
                            // the instanceof test and leave every view unchanged.
                            LoginFragment loginFragment = fragment instanceof LoginFragment ? (LoginFragment) fragment : null;
                            if (loginFragment != null) {
                                FragmentLoginBinding termsBinding = loginFragment.getBinding();
                                if (termsBinding != null) {
                                    View termsView = termsBinding.termsLoginText;
                                    if (termsView != null) {
                                        termsView.setVisibility(View.GONE);
                                    }
                                }
                                FragmentLoginBinding descriptionBinding = loginFragment.getBinding();
                                if (descriptionBinding != null) {
                                    View descriptionView = descriptionBinding.descriptionView;
                                    if (descriptionView != null) {
                                        descriptionView.setVisibility(View.GONE);
                                    }
                                }
                                FragmentLoginBinding titleBinding = loginFragment.getBinding();
                                if (titleBinding != null) {
                                    View titleView = titleBinding.toolbarTitle;
                                    if (titleView != null) {
                                        titleView.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Keyboard hidden: the opposite state is applied, with the title gone and
                        // the description and terms text visible, again re-reading the binding
                        // before each view.
                        Fragment fragment = activity.findLoginFragment();
                        LoginFragment loginFragment = fragment instanceof LoginFragment ? (LoginFragment) fragment : null;
                        if (loginFragment != null) {
                            FragmentLoginBinding titleBinding = loginFragment.getBinding();
                            if (titleBinding != null) {
                                View titleView = titleBinding.toolbarTitle;
                                if (titleView != null) {
                                    titleView.setVisibility(View.GONE);
                                }
                            }
                            FragmentLoginBinding descriptionBinding = loginFragment.getBinding();
                            if (descriptionBinding != null) {
                                View descriptionView = descriptionBinding.descriptionView;
                                if (descriptionView != null) {
                                    descriptionView.setVisibility(View.VISIBLE);
                                }
                            }
                            FragmentLoginBinding termsBinding = loginFragment.getBinding();
                            if (termsBinding != null) {
                                View termsView = termsBinding.termsLoginText;
                                if (termsView != null) {
                                    termsView.setVisibility(View.VISIBLE);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                // Every kind value other than 0 and 1 lands here, so a new kind needs its own case
                // above this default.
                BarcodeInfoDialogFragment dialog = (BarcodeInfoDialogFragment) this.owner;
                DialogBarcodeInfoBinding dialogBinding = dialog.getBinding();
                if (dialogBinding != null) {
                    TextView textView = dialogBinding.recognizedTextView;
                    // getLayout returns null until the text view has been laid out, so early
                    // passes do nothing and a later pass performs the check.
                    Layout layout = textView.getLayout();
                    if (layout != null) {
                        int lineCount = layout.getLineCount();
                        // An empty layout has no last line to query, so lineCount must be positive
                        // before getEllipsisCount(lineCount - 1) is called.
                        if (lineCount > 0) {
                            // The message is cut off when its last line is ellipsized.
                            if (layout.getEllipsisCount(lineCount - 1) > 0) {
                                // This listener only ever shows the switch and never hides it, so
                                // once the text has been ellipsized the switch stays visible on
                                // later passes.
                                dialogBinding.expandedSwitch.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
