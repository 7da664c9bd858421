/*
 * Base offer screen that forwards its lifecycle callbacks to the view model returned by
 * getViewModel. It observes that model's error, offer and purchase streams and ends the screen
 * through close. onViewCreated fixes the order: observers, onInit, super, onCreate, billing setup,
 * then the back callback. Errors, purchases and allowed back presses all end in close. close
 * finishes the host only when the host is a FragmentContainerActivity.
 */
package com.brivirel.sos.core.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brivirel.android.billing.abstraction.Purchase;
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity;
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel;

import unnamed.AppLogger;
import unnamed.Offer;
import unnamed.SosR;

public abstract class BaseOfferFragment<T extends BaseOfferViewModel> extends Fragment {

    /**
     * The callback is enabled from creation, so while registered it takes every back press. The
     * screen closes only when shouldSkipLoading is true; otherwise the press is swallowed.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {

        @Override
        public void handleOnBackPressed() {
            AppLogger.INSTANCE.debug("SOS fragment : onBackPressed");
            if (getViewModel().shouldSkipLoading()) {
                close();
            }
        }
    };

    /**
     * onClosed is reported only when the host was really finished, so under another host nothing
     * closes and the view model is not told.
     */
    public final void close() {
        AppLogger.INSTANCE.debug("SOS fragment : close");
        if (closeHostActivity()) {
            getViewModel().onClosed();
        }
    }

    /**
     * Subclasses may override this to close another way, returning true only when they did close.
     */
    public boolean closeHostActivity() {
        Activity activity = requireActivity();
        if (activity instanceof FragmentContainerActivity) {
            activity.finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.INSTANCE.debug("SOS fragment : onActivityResult");
        getViewModel().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        // Billing is released before super.onDestroy, while the fragment is still attached to its
        // activity.
        getViewModel().releaseBilling();
        super.onDestroy();
        AppLogger.INSTANCE.debug("SOS fragment : onDestroy");
    }

    @Override
    public void onDestroyView() {
        // The callback was tied to the view lifecycle, so each new view registers it again in
        // onViewCreated.
        getBackPressedCallback().remove();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // View model pause and stop hooks run before super, and resume and start hooks run after
        // super, so each hook sees the fragment still active.
        getViewModel().onPause();
        super.onPause();
        AppLogger.INSTANCE.debug("SOS fragment : onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.INSTANCE.debug("SOS fragment : onResume");
        getViewModel().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.INSTANCE.debug("SOS fragment : onStart");
        getViewModel().onStart();
    }

    @Override
    public void onStop() {
        getViewModel().onStop();
        super.onStop();
        AppLogger.INSTANCE.debug("SOS fragment : onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLogger.INSTANCE.info("SOS fragment : onCreate");

        // Observers go first so values posted during onInit, onCreate or prepareBilling are
        // delivered once the view is started.
        observeViewModel();
        getViewModel().onInit();
        super.onViewCreated(view, savedInstanceState);
        getViewModel().onCreate(savedInstanceState);
        // The cast needs an AppCompatActivity host; any other host throws ClassCastException here.
        getViewModel().prepareBilling((AppCompatActivity) requireActivity());

        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                getBackPressedCallback()
        );
    }

    /**
     * Closes on any purchase result, verified or not; subclasses override this to act on
     * wasVerified.
     */
    public void onPurchase(Purchase purchase, boolean wasVerified) {
        close();
    }

    public OnBackPressedCallback getBackPressedCallback() {
        return backPressedCallback;
    }

    public void observeViewModel() {
        getViewModel().getError().observe(getViewLifecycleOwner(), this::showError);
        getViewModel().getOfferData().observe(getViewLifecycleOwner(), this::onStateEvent);
        // Each purchase result is a pair of the purchase and its verified flag, unpacked into
        // onPurchase.
        getViewModel().getPurchaseResult().observe(getViewLifecycleOwner(), result -> onPurchase(result.getFirst(), result.getSecond()));
    }

    public void showError(final Throwable throwable) {
        // Dismissing the dialog in any way, including OK, calls close, so each error ends the
        // offer flow where the host allows it.
        new AlertDialog.Builder(requireContext())
                .setTitle(SosR.sos_dialog_error_title)
                .setMessage(throwable.getLocalizedMessage())
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialogInterface -> close())
                .create()
                .show();
    }

    /**
     * Empty hook called for each offer value; subclasses override it to show the offer.
     */
    public void onStateEvent(Offer event) {
    }

    public abstract T getViewModel();

}
