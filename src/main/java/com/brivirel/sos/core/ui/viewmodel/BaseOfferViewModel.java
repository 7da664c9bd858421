/*
 * Drives an offer (subscription) screen: it reads launch arguments, reports analytics and passes
 * billing results to the UI through LiveData. The constructor picks the store's "subscriptions not
 * supported" message and builds the analytics context from the "source", "extra_info" and
 * "series_id" arguments. getBillingClient creates the BillingManager with this object as its
 * callback. onInitialized then checks subscription support and starts product loading. Loaded
 * lists arrive through postState, failures through handleLoadError or errorEvent, and finished
 * purchases through purchaseEvent. onOfferShown and onOfferClosed report the subclass's screen id.
 */
package com.brivirel.sos.core.ui.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;

import com.brivirel.am4.action.ActionInfo;
import com.brivirel.android.billing.abstraction.ProductDetails2;
import com.brivirel.android.billing.abstraction.Purchase2;
import com.brivirel.android.billing.abstraction.init.ClassNamesKt;
import com.brivirel.android.billing.abstraction.init.NoBillingException;
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseCodes;
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactory;
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactoryNames;
import com.brivirel.android.billing.gp.BillingClientImpl;
import com.brivirel.billing.client.LoadSkuDetailsException;
import com.brivirel.billing.client.OfferContext;
import com.brivirel.android.bigfoot.offer.OfferScreenType;
import com.brivirel.billing.client.billing.BillingCallback;
import com.brivirel.billing.client.billing.BillingManager;
import com.brivirel.billing.client.billing.InAppSkuLists;
import com.brivirel.billing.client.billing.SubsSkuLists;
import com.brivirel.ktandroid.arch.SingleLiveEvent;
import com.brivirel.sos.R;
import com.brivirel.sos.core.exceptions.LoadProductsDataException;
import com.brivirel.sos.core.exceptions.SubscriptionsNotSupportedException;
import app.billing.purchase.errors.messages.provider.DefaultErrorMessageProvider;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.coroutines.Continuation;

import timber.log.Timber;

/**
 * Base view model class that process purchase events and basic logic
 */
public abstract class BaseOfferViewModel extends AndroidViewModel implements BillingCallback {

    /**
     * Stays null until getBillingClient runs; onInitialized's posted check reads it without a null
     * test.
     */
    public BillingManager billingClient;
    public final Bundle arguments;
    public final PurchaseCodes errorMessageProvider;
    /**
     * Holds a string resource id, the store-specific "subscriptions not supported" text, not a
     * client type.
     */
    public final int billingClientType;
    public final SingleLiveEvent<Pair<Purchase2, Boolean>> purchaseEvent = new SingleLiveEvent<>();
    /**
     * Points to the same object as purchaseEvent, as do the other paired fields below, so
     * observing either name sees the same events.
     */
    public final SingleLiveEvent<Pair<Purchase2, Boolean>> purchaseEventLiveData = purchaseEvent;
    public final MutableLiveData<SubsSkuLists> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<SubsSkuLists> state = stateLiveData;
    /**
     * Carries SubscriptionsNotSupportedException from onInitialized and LoadProductsDataException
     * from handleLoadError.
     */
    public final SingleLiveEvent<Throwable> errorEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Throwable> errorEventLiveData = errorEvent;
    public final String source;
    public final HashMap<String, Object> analyticsParams;
    public final OfferContext screenAnalytics;

    /**
     * Throws NoBillingException when neither store's factory class is present, so the view model
     * cannot be created without a billing implementation.
     */
    public BaseOfferViewModel(Application application, Bundle args) {
        super(application);
        arguments = args;

        PurchaseErrorMessageProviderFactory errorMessageProviderFactory =
                (PurchaseErrorMessageProviderFactory) ClassNamesKt.newFirstAvailable(PurchaseErrorMessageProviderFactoryNames.CLASS_NAMES);
        // The provider gets three messages: a general one, a network one and an "already bought"
        // one.
        errorMessageProvider = errorMessageProviderFactory.create(
                R.string.sos_common_error_message,
                R.string.sos_network_error_message,
                R.string.sos_product_already_bought_error_message);

        // The Google Play factory is checked first, so if both store factories are present the
        // Google message wins.
        if (isClassAvailable("com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory")) {
            billingClientType = R.string.sos_google_subscriptions_not_supported;
        } else if (isClassAvailable("com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory")) {
            billingClientType = R.string.sos_huawei_subscriptions_not_supported;
        } else {
            NoBillingException exception = new NoBillingException();
            Timber.e(exception);
            throw exception;
        }

        source = args != null ? args.getString("source") : null;

        ActionInfo actionInfo;
        if (args != null) {
            // Malformed JSON becomes null in the inner catch, and any other throwable becomes a
            // Result.Failure that is then mapped to null. A bad "extra_info" therefore yields no
            // ActionInfo and never aborts construction.
            Object result;
            try {
                String extraInfo = args.getString("extra_info");
                if (extraInfo != null) {
                    Object parsed;
                    try {
                        parsed = new Gson().fromJson(extraInfo, ActionInfo.class);
                    } catch (Exception e) {
                        parsed = null;
                    }
                    result = (ActionInfo) parsed;
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                result = new Result.Failure(th);
            }
            actionInfo = (ActionInfo) (result instanceof Result.Failure ? null : result);
        } else {
            actionInfo = null;
        }

        HashMap<String, Object> mutableMap;
        // With an ActionInfo, its analytics entries are copied into a LinkedHashMap, which keeps
        // their order and allows changes. Without one, the map starts empty.
        if (actionInfo != null) {
            Map<String, Object> analyticsMap = actionInfo.toAnalyticsMap();
            mutableMap = new LinkedHashMap<>(analyticsMap);
        } else {
            mutableMap = new HashMap<>();
        }
        analyticsParams = mutableMap;

        Timber.tag("SOS").d("SOS activity analytics: source=%s", source);

        // A present "series_id" selects the OfferContext constructor that also takes the series
        // id. Otherwise only screen type, source and params are passed.
        String seriesId = arguments != null ? arguments.getString("series_id") : null;
        if (seriesId == null) {
            screenAnalytics =
                    new OfferContext(OfferScreenType.DEFAULT, source, analyticsParams != null ? analyticsParams : kotlin.collections.MapsKt.emptyMap());
        } else {
            screenAnalytics =
                    new OfferContext(seriesId, OfferScreenType.DEFAULT, source, analyticsParams != null ? analyticsParams : kotlin.collections.MapsKt.emptyMap());
        }
    }

    // Whether a store's billing class is in the app.
    private static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Consulted by BackPressedCallback; subclasses return true to let the back button close the
     * offer.
     */
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Used as the screen identifier in both the shown and closed analytics reports.
     */
    public abstract String getScreenId();

    @Override
    public final void onInitialized() {
        Timber.tag("SOS").d("SOS activity : onInitialized");

        // Checks whether the billing client supports subscriptions. Only an OK result starts product
        // loading; otherwise SubscriptionsNotSupportedException goes to errorEvent and nothing loads.
        // Checked once the main thread is free again, when getBillingClient has set billingClient (a
        // store may answer while the manager is still being made).
        new Handler(Looper.getMainLooper()).post(() -> {
            // The cast assumes the manager wraps BillingClientImpl, which gives access to the Play
            // billing client's feature check.
            if (((BillingClientImpl) billingClient.billingClient).googleBillingClient
                    .isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK) {
                BaseOfferViewModelCoroutinesKt.launchLoadProductsData(this);
            } else {
                // The error text comes from the store's "not supported" string held in billingClientType.
                String s = getApplication().getString(billingClientType);
                SubscriptionsNotSupportedException throwable = new SubscriptionsNotSupportedException(s);
                errorEvent.postValue(throwable);
            }
        });
    }

    /**
     * postValue may be called from any thread. If several posts arrive before the main thread
     * runs, observers get only the last one.
     */
    public void postState(SubsSkuLists state) {
        stateLiveData.postValue(state);
    }

    public void onProductClicked(ProductDetails2 product) {
        // Only logs the product's sku, on the IO launcher; subclasses override it to react to the
        // click.
        BaseOfferViewModelCoroutinesKt.launchIo(this, () -> Timber.tag("SOS").d("Product is clicked: %s", product.getSku()));
    }

    public final void onOfferShown(Bundle savedInstanceState) {
        // A null saved state means first creation, so the "shown" event is reported once and not
        // again after a configuration change. Session activations are disabled on every call.
        if (savedInstanceState == null) {
            BaseOfferViewModelCoroutinesKt.launchIo(this, () -> {
                screenAnalytics.offerContextHolder.offerShown(getScreenId(), "com.brivirel.billing.client:2.68.4", screenAnalytics.getParams());
                Timber.tag("SOS").d("Subscription screen presented: %s", getScreenId());
            });
        }
        int sessionState = com.brivirel.am4.AmSessionInitializer.DEFAULT_STATE;
        com.brivirel.am4.SessionManager.setActivationsEnabled(false);
    }

    public void onOfferClosed() {
        BaseOfferViewModelCoroutinesKt.launchIo(this, () -> {
            screenAnalytics.offerContextHolder.offerClosed(getScreenId(), "com.brivirel.billing.client:2.68.4");
            Timber.tag("SOS").d("Subscription screen closed: %s", getScreenId());
        });
    }

    /**
     * Kotlin suspend signature: subclasses return the loaded lists or suspend through the
     * continuation. It is started by launchLoadProductsData after the subscription check passes.
     */
    public abstract Object loadProductsData(Continuation<? super InAppSkuLists> continuation);

    public final void subscribe(ProductDetails2 product, String offerToken, AppCompatActivity activity) {
        // The purchase flow runs in a coroutine; its result comes back through the BillingCallback
        // methods such as onPurchaseCompleted.
        BaseOfferViewModelCoroutinesKt.launchSubscribe(this, activity, product, offerToken);
    }

    /**
     * Creates the manager lazily on the first call and reuses it afterwards, so the activity
     * passed later is ignored. Purchase callbacks go to screenAnalytics only at creation. This
     * must run before the check posted by onInitialized executes.
     */
    public final BillingManager getBillingClient(AppCompatActivity activity) {
        if (billingClient == null) {
            billingClient = new BillingManager(activity, this);
            billingClient.setPurchaseCallbacks(screenAnalytics);
        }
        return billingClient;
    }

    public final void handleLoadError(Throwable throwable) {
        // Starts from the general message. For example, a LoadSkuDetailsException with a null
        // response code, or any other throwable, keeps it.
        int errorTextId = R.string.sos_common_error_message;
        if (throwable instanceof LoadSkuDetailsException) {
            Number num = ((LoadSkuDetailsException) throwable).getResponseCode();
            // Only a LoadSkuDetailsException that has a response code switches to the provider's
            // messageRes, which needs the provider to be a DefaultErrorMessageProvider.
            if (num != null) {
                num.intValue();
                errorTextId = ((DefaultErrorMessageProvider) errorMessageProvider).messageRes;
            }
        }
        LoadProductsDataException loadProductsDataException = new LoadProductsDataException(getApplication().getString(errorTextId));
        errorEvent.postValue(loadProductsDataException);
    }

    @Override
    public void onPurchaseCompleted(Purchase2 purchase, boolean isSubscription) {
        // BaseSubscriptionViewModel's override sets dismissTracked before this posts the event, so
        // observers reacting to the pair already see it as true.
        Pair<Purchase2, Boolean> pair = new Pair<>(purchase, isSubscription);
        // postValue delivers on the main thread later, so the log line below can run before
        // observers see the event.
        purchaseEvent.postValue(pair);

        String productId = purchase.getSku();
        String str2 = "Notified about purchase. ProductId = " + productId;
        Timber.tag("SOS").d(str2);
    }
}
