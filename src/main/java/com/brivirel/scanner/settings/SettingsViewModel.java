/*
 * Holds settings-screen state in paired LiveData fields for the plan, premium details,
 * auto-recognize text, products, scan quality, logout and billing. Each user action is handed to
 * p_2.b as its own block object. The constructor creates the holders and a BillingManager and adds
 * this model to the manager's listeners. onInitialized requests product details for the current
 * premium data and then starts premium observing. onCleared undoes the billing setup, so it must
 * run when the model is discarded.
 */
package com.brivirel.scanner.settings;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.android.billing.abstraction.Purchase2;
import com.brivirel.android.billing.gp.BillingClientImpl;
import com.brivirel.billing.client.billing.BillingCallback;
import com.brivirel.billing.client.billing.BillingManager;
import com.brivirel.ktandroid.arch.SingleEventLiveData;
import com.brivirel.scanner.basescanner.jobScoped.ScopedAndroidViewModel;
import com.brivirel.scanner.camera.tools.HDMode;
import com.brivirel.scanner.premium.PremiumCallback;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.brivirel.scanner.settings.premium.PremiumData;
import com.google.android.exoplayer2.upstream.p_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.m0;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class SettingsViewModel extends ScopedAndroidViewModel implements BillingCallback, KoinComponent {

    public final PremiumCallback premiumManager;
    public final BillingManager billingHelper;

    public boolean shouldRefreshPlan;

    public final MutableLiveData planLiveData;
    /**
     * Each *State field is assigned the same object as its *LiveData partner in the constructor,
     * so both names refer to one holder and observers of either see the same values.
     */
    public final MutableLiveData planState;

    public final MutableLiveData premiumDetailsLiveData;
    public final MutableLiveData premiumDetailsState;

    public final MutableLiveData autoRecognizeLiveData;
    public final MutableLiveData autoRecognizeState;

    public final SingleEventLiveData productsLoader;
    public final SingleEventLiveData productsState;

    public final MutableLiveData qualityLiveData;
    public final MutableLiveData qualityState;

    public final MutableLiveData logoutLiveData;
    public final MutableLiveData logoutState;

    public final SingleEventLiveData billingLoader;
    public final SingleEventLiveData billingState;

    /**
     * Both lazies use synchronized mode, so the first access from any thread builds the injected
     * value once and later reads reuse it; each initializer is given this view model, which is
     * also the KoinComponent.
     */
    public final Lazy premiumRepository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsViewModel$special$$inlined$inject$default$1(this));

    public final Lazy preferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsViewModel$special$$inlined$inject$default$2(this));

    public SettingsViewModel(Application application, PremiumCallback premiumCallback) {
        super(application);
        premiumManager = premiumCallback;

        planLiveData = new MutableLiveData<>();
        planState = planLiveData;

        premiumDetailsLiveData = new MutableLiveData<>();
        premiumDetailsState = premiumDetailsLiveData;

        autoRecognizeLiveData = new MutableLiveData<>();
        autoRecognizeState = autoRecognizeLiveData;

        productsLoader = new SingleEventLiveData();
        productsState = productsLoader;

        qualityLiveData = new MutableLiveData<>();
        qualityState = qualityLiveData;

        logoutLiveData = new MutableLiveData<>();
        logoutState = logoutLiveData;

        billingLoader = new SingleEventLiveData();
        billingState = billingLoader;

        // The listener is added here and removed only in onCleared, so a model that is never
        // cleared stays in the manager's list.
        billingHelper = new BillingManager(application, null);
        billingHelper.listeners.add(this);
    }

    @Override
    public final void onInitialized() {
        // Casts premiumManager to PremiumStatusWatcher, so a PremiumCallback of any other type
        // throws ClassCastException during initialization.
        obtainProductDetails(((PremiumStatusWatcher) premiumManager).adsSettings.getPremiumData());
        p_2.b(this, null, null, new SettingsViewModel$launchPremiumObserving$1(this, null), 3);
    }

    public final void obtainProductDetails(PremiumData premiumSettings) {
        // Unlike the other actions, this passes m0.for_ as the second argument and 2 as the last
        // one, rather than null and 3.
        p_2.b(this, m0.for_, null, new SettingsViewModel$obtainProductDetails$1(this, premiumSettings, null), 2);
    }

    public final void turnOffAutoRecognizeText(boolean z) {
        p_2.b(this, null, null, new SettingsViewModel$onRequestTurnOffAutoRecognizeText$1(this, z, null), 3);
    }

    public final void updateScanQuality(HDMode hDMode) {
        p_2.b(this, null, null, new SettingsViewModel$updateScanQuality$1(this, hDMode, null), 3);
    }

    public final void logout() {
        p_2.b(this, null, null, new SettingsViewModel$logout$1(this, null), 3);
    }

    @Override
    public final void onPurchaseCompleted(Purchase2 purchase, boolean paid) {
    }

    @Override
    public final void onError(int error) {
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        BillingManager billingManager = billingHelper;
        if (billingManager != null) {
            // Reverses the constructor's registration, then casts the billing client to
            // BillingClientImpl and ends its connection; a client of any other type throws
            // ClassCastException here.
            billingManager.listeners.remove(this);
            ((BillingClientImpl) billingManager.billingClient).endConnection();
        }
    }
}
