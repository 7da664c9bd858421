package com.brivirel.scanner.getpremium;

import app.banner.ui.TextHelpers;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.am4.AmSessionInitializer;
import com.brivirel.am4.SessionManager2;
import com.brivirel.android.billing.abstraction.Purchase2;
import com.brivirel.android.billing.gp.BillingClientImpl;
import com.brivirel.android.web.help.FunctionObserver;
import com.brivirel.billing.client.billing.BillingManager;
import com.brivirel.billing.client.billing.SubsSkuLists;
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel;
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel;

import java.util.Arrays;

import timber.log.a_2;

public abstract class BaseNewOfferActivity extends AppCompatActivity {

    public abstract BaseSubscriptionViewModel getViewModel();

    public abstract void initOffer();

    public abstract void onCloseRequested();

    public abstract void handleError(Throwable th);

    public abstract void handlePurchase(SubsSkuLists subsSkuLists);

    public abstract void onPurchaseResult(Purchase2 purchase2, boolean z);

    /**
     * Finishes first, then notifies the view model, so the close still counts if closing comes
     * from the view model's state.
     */
    public final void closeOffer() {
        Object[] args = new Object[0];
        TextHelpers.logWithTag(timber.log.c_2.do_, "SOS", args, 0, "SOS activity : close");
        finish();
        getViewModel().onOfferClosed();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Object[] args = new Object[0];
        TextHelpers.logWithTag(timber.log.c_2.do_, "SOS", args, 0, "SOS activity : onActivityResult");
    }

    @Override
    public final void onBackPressed() {
        Object[] args = new Object[0];
        TextHelpers.logWithTag(timber.log.c_2.do_, "SOS", args, 0, "SOS activity : onBackPressed");
        // When back is disabled the press is swallowed. super is never called, so back alone never
        // finishes this activity.
        if (getViewModel().isBackEnabled()) {
            onCloseRequested();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = new Object[0];
        a_2 tree = timber.log.c_2.do_;
        tree.super_("SOS");
        tree.class_("SOS activity : onCreate", Arrays.copyOf(args, 0));
        super.onCreate(bundle);
        // Only on the first creation. A recreated activity with saved state does not mark the
        // paywall as shown again.
        if (bundle == null) {
            getViewModel().markPaywallShown();
        }
        // Observers are registered before initOffer and billing setup so that no event emitted
        // during setup is missed.
        getViewModel().errorEvents.observe(this, new FunctionObserver(8, new BaseNewOfferActivity$initListeners$1(this)));
        getViewModel().state.observe(this, new FunctionObserver(8, new BaseNewOfferActivity$initListeners$2(this)));
        getViewModel().purchaseEvents.observe(this, new FunctionObserver(8, new BaseNewOfferActivity$initListeners$3(this)));
        initOffer();
        // Gets the saved state so a restored screen can be told apart from a new one.
        getViewModel().onOfferShown(bundle);
        getViewModel().getBillingClient(this);
    }

    @Override
    public final void onDestroy() {
        BaseOfferViewModel viewModel = getViewModel();
        // Reading this field makes sure AmSessionInitializer is initialized
        int defaultState = AmSessionInitializer.DEFAULT_STATE;
        SessionManager2.setActivationsEnabled(true);
        // The view model is first detached from the billing listeners and the connection is ended
        // afterwards, so no callback reaches a closing client.
        BillingManager billingManager = viewModel.billingClient;
        if (billingManager != null) {
            billingManager.listeners.remove(viewModel);
        }
        billingManager = viewModel.billingClient;
        if (billingManager != null) {
            ((BillingClientImpl) billingManager.billingClient).endConnection();
        }
        // Cleared so the view model keeps no billing client beyond this activity.
        viewModel.billingClient = null;
        super.onDestroy();
        Object[] args = new Object[0];
        TextHelpers.logWithTag(timber.log.c_2.do_, "SOS", args, 0, "SOS activity : onDestroy");
    }

    @Override
    public final void onPause() {
        super.onPause();
        Object[] args = new Object[0];
        TextHelpers.logWithTag(timber.log.c_2.do_, "SOS", args, 0, "SOS activity : onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Object[] args = new Object[0];
        TextHelpers.logWithTag(timber.log.c_2.do_, "SOS", args, 0, "SOS activity : onResume");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Object[] args = new Object[0];
        TextHelpers.logWithTag(timber.log.c_2.do_, "SOS", args, 0, "SOS activity : onStart");
        // Reading this field makes sure AmSessionInitializer is initialized
        int defaultState = AmSessionInitializer.DEFAULT_STATE;
        // Activations stay off from onStart until onDestroy, not onStop. A stopped but live offer
        // screen keeps them disabled.
        SessionManager2.setActivationsEnabled(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Object[] args = new Object[0];
        TextHelpers.logWithTag(timber.log.c_2.do_, "SOS", args, 0, "SOS activity : onStop");
    }
}
