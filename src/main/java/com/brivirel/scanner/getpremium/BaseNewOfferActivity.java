/*
 * Base screen for subscription offers that ties a BaseSubscriptionViewModel to the activity
 * lifecycle. onCreate subscribes to the model's error, state and purchase streams, lets the
 * subclass build its offer, reports the showing and requests a billing client. onDestroy detaches
 * the model from billing and drops the client, and SessionManager activations stay off from
 * onStart until onDestroy.
 */
package com.brivirel.scanner.getpremium;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.am4.AmSessionInitializer;
import com.brivirel.am4.SessionManager;
import com.brivirel.android.billing.abstraction.Purchase2;
import com.brivirel.android.billing.gp.BillingClientImpl;
import com.brivirel.billing.client.billing.BillingManager;
import com.brivirel.billing.client.billing.SubsSkuLists;
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel;
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel;

import timber.log.Timber;

public abstract class BaseNewOfferActivity extends AppCompatActivity {

    public abstract BaseSubscriptionViewModel getViewModel();

    public abstract void initOffer();

    /**
     * Overridable hook for close requests such as back; by default it takes the same path as the
     * close button.
     */
    public void onCloseRequested() {
        onCloseButtonClick();
    }

    public abstract void onCloseButtonClick();

    public abstract void displayErrorDialog(Throwable th);

    public abstract void handlePurchase(SubsSkuLists subsSkuLists);

    // The base handling of a verified purchase: the offer screen closes.
    public void onProductPurchased(Purchase2 purchase2, boolean z) {
        finish();
    }

    // Loads the products again after an error.
    public void onRetry() {
        getViewModel().onInitialized();
    }

    /**
     * finish runs before onOfferClosed, so the model is told only after the activity has been
     * asked to finish.
     */
    public final void closeOffer() {
        Timber.tag("SOS").d("SOS activity : close");
        finish();
        getViewModel().onOfferClosed();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Timber.tag("SOS").d("SOS activity : onActivityResult");
    }

    @Override
    public final void onBackPressed() {
        Timber.tag("SOS").d("SOS activity : onBackPressed");
        // super is never called, so when back is disabled the press is swallowed and the screen
        // stays open.
        if (getViewModel().isBackEnabled()) {
            onCloseRequested();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Timber.tag("SOS").d("SOS activity : onCreate");
        super.onCreate(bundle);
        // A null bundle means a fresh start rather than a recreation, so the paywall is recorded
        // once per real opening, not again on rotation.
        if (bundle == null) {
            getViewModel().markPaywallShown();
        }
        // Observers are registered with this activity as owner before initOffer and the billing
        // request, so they are in place for events those steps cause.
        getViewModel().errorEvent.observe(this, new BaseNewOfferActivityInitListeners1(this)::invoke);
        getViewModel().state.observe(this, new BaseNewOfferActivityInitListeners2(this)::invoke);
        getViewModel().purchaseEvent.observe(this, new BaseNewOfferActivityInitListeners3(this)::invoke);
        initOffer();
        getViewModel().onOfferShown(bundle);
        getViewModel().getBillingClient(this);
    }

    @Override
    public final void onDestroy() {
        BaseOfferViewModel viewModel = getViewModel();
        // Reading this field makes sure AmSessionInitializer is initialized
        int defaultState = AmSessionInitializer.DEFAULT_STATE;
        SessionManager.setActivationsEnabled(true);
        // The model leaves the listener list before the connection ends, and the field is cleared
        // last, so the model keeps no client once this activity is gone.
        BillingManager billingManager = viewModel.billingClient;
        if (billingManager != null) {
            billingManager.listeners.remove(viewModel);
        }
        billingManager = viewModel.billingClient;
        if (billingManager != null) {
            ((BillingClientImpl) billingManager.billingClient).endConnection();
        }
        viewModel.billingClient = null;
        super.onDestroy();
        Timber.tag("SOS").d("SOS activity : onDestroy");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Timber.tag("SOS").d("SOS activity : onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.tag("SOS").d("SOS activity : onResume");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Timber.tag("SOS").d("SOS activity : onStart");
        // Reading this field makes sure AmSessionInitializer is initialized
        int defaultState = AmSessionInitializer.DEFAULT_STATE;
        // Activations are switched back on only in onDestroy, not in onStop, so they stay off
        // while the offer sits in the background.
        SessionManager.setActivationsEnabled(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Timber.tag("SOS").d("SOS activity : onStop");
    }
}
