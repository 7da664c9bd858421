/*
 * Handles system back presses for an offer fragment: each press is logged, and the fragment closes
 * only when its view model allows back navigation.
 */
package com.brivirel.sos.core.ui.fragment;

import app.banner.ui.TextHelpers;

import androidx.activity.OnBackPressedCallback;

import timber.log.c_2;

public final class BackPressedCallback extends OnBackPressedCallback {

    public final BaseOfferFragment fragment;

    public BackPressedCallback(BaseOfferFragment baseOfferFragment) {
        // Passing true registers the callback as enabled, so it takes every back press while it is
        // attached.
        super(true);
        this.fragment = baseOfferFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        BaseOfferFragment baseOfferFragment = this.fragment;
        TextHelpers.logFormatted(c_2.do_, "SOS", new Object[0], 0, "SOS fragment : onBackPressed");
        // The base view model returns false here, so back presses are consumed and ignored unless
        // a subclass allows them.
        if (baseOfferFragment.getViewModel().isBackEnabled()) {
            baseOfferFragment.close();
        }
    }
}
