/*
 * Sets up and fronts the transaction module through one shared instance. initModule builds the
 * response-code definer, the billing-client factory and the server API. Only when the module
 * configuration carries transaction settings does it assemble credentials from those settings, the
 * app config and the SDK's infrastructure provider, and initialize TransactionManagerCore with
 * them. The definer and factory live in static fields, so getResponseCodeDefiner and
 * createBillingClient depend on initModule having run first. The remaining methods forward
 * straight to the core singleton, which is initialized only inside initModule.
 */
package com.brivirel.android.transaction.manager;

import android.app.Application;
import android.content.Context;

import com.brivirel.android.PlatformsSdk;
import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder;
import com.brivirel.android.billing.abstraction.BillingClient;
import com.brivirel.android.billing.abstraction.init.api.TMServerApi;
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory;
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner;
import com.brivirel.android.module.Module;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.transaction.manager.core.TransactionManagerCore;

import unnamed.BillingClientConfig;
import unnamed.BillingClientFactoryProvider;
import unnamed.InfrastructureConfigProvider;
import unnamed.ModuleConfiguration;
import unnamed.PurchaseData;
import unnamed.ResponseCodeDefinerFactory;
import unnamed.RuntimeChecks;
import unnamed.TMCredentials;
import unnamed.TmServerApiFactory;
import unnamed.TransactionConfiguration;

public final class TransactionManager implements ModuleInitializer {

    public static final TransactionManager instance = new TransactionManager();
    /**
     * Static rather than per-instance, so values set by initModule are visible through any
     * reference; both stay null until initModule runs.
     */
    public static ResponseCodeDefiner responseCodeDefiner;
    public static BillingClientFactory billingClientFactory;

    private TransactionManager() {
        // Defeat instantiation.
    }

    public final void setResponseCodeDefiner(ResponseCodeDefiner responseCodeDefiner) {
        TransactionManager.responseCodeDefiner = responseCodeDefiner;
    }

    /**
     * Reads the field into a local once and routes a null to RuntimeChecks with the property name,
     * so use before initModule is reported by name rather than as a later null dereference.
     */
    public final ResponseCodeDefiner getResponseCodeDefiner() {
        ResponseCodeDefiner definer = responseCodeDefiner;
        if (definer == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("responseCodeDefiner");
        }

        return definer;
    }

    public final BillingClient createBillingClient(Context context, BillingClientConfig config) {
        BillingClientFactory factory = billingClientFactory;
        if (factory == null) {
            RuntimeChecks.throwUninitializedPropertyAccessException("billingClientFactory");
        }

        return factory.create(context, config);
    }

    @Override
    public void initModule(Application context, ModuleConfiguration config) {
        // These three are built unconditionally, so the definer and billing factory are available
        // even when transaction settings are absent and the core is left uninitialized.
        setResponseCodeDefiner((new ResponseCodeDefinerFactory()).create());
        billingClientFactory = (new BillingClientFactoryProvider()).create();
        TMServerApi api = (new TmServerApiFactory()).create();
        TransactionConfiguration transactionConfiguration = config.getTransactionConfig();
        if (transactionConfiguration != null) {
            PlatformsSdk platformsSdk = PlatformsSdk.INSTANCE;
            InfrastructureConfigProvider provider = platformsSdk.getInfrastructureConfigProvider();
            String appKey = transactionConfiguration.getAppKey();
            String appSecret = transactionConfiguration.getAppSecret();
            String appId = config.getAppConfig().getAppId();
            String deviceId = provider.getDeviceId();
            String serverUrl = transactionConfiguration.getServerUrl();
            // A missing server URL falls back to a built-in default address.
            if (serverUrl == null) {
                serverUrl = "https://subs.service.example/";
            }

            TMCredentials credentials = new TMCredentials(appKey, appSecret, appId, deviceId, serverUrl, api, provider.getAppVersion(), transactionConfiguration.getPlatformId(), platformsSdk.getInitConfig(), provider.getLocale());
            // Initializes the core before the track id below is forwarded to it.
            TransactionManagerCore.INSTANCE.initialize(credentials);
            CharSequence ldTrackId = config.getLdTrackId();
            boolean isEmpty;
            // Only a non-null, non-empty track id is forwarded; null or "" leaves the core's user
            // property as it was.
            if (ldTrackId != null && ldTrackId.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            if (!isEmpty) {
                this.setLdTrackId(config.getLdTrackId());
            }
        }

        // Without transaction settings the core is never initialized, and the absence is only
        // logged.
        if (transactionConfiguration == null) {
            Module.TransactionManager.logModuleConfigAbsent();
        }

    }

    public final void start() {
        TransactionManagerCore.INSTANCE.restoreTransactions();
    }

    public final void attachOfferContext(PurchaseData purchaseData, BigFootOfferContextHolder offerContextHolder) {
        TransactionManagerCore.INSTANCE.onPurchase(purchaseData, offerContextHolder);
    }

    public final void setLdTrackId(String ldTrackId) {
        TransactionManagerCore.INSTANCE.setUserProperty(ldTrackId);
    }

    /**
     * Passes both strings unchanged to the core's setAuthCredentials.
     */
    public final void trackEvent(String eventName, String stringValue) {
        TransactionManagerCore.INSTANCE.setAuthCredentials(eventName, stringValue);
    }
}
