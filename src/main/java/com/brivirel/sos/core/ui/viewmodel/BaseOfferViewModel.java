package com.brivirel.sos.core.ui.viewmodel;

import app.callbacks.ConsentEncoder;
import app.callbacks.MultiTypeHandler;
import app.banner.ui.TextHelpers;
import app.ui.render.RenderHelper;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.a0;
import com.android.billingclient.api.k_2;
import com.brivirel.am4.AmSessionInitializer;
import com.brivirel.am4.SessionManager2;
import com.brivirel.am4.action.ActionInfo;
import com.brivirel.android.bigfoot.offer.OfferScreenType;
import com.brivirel.android.billing.abstraction.ProductDetails2;
import com.brivirel.android.billing.abstraction.Purchase2;
import com.brivirel.android.billing.abstraction.init.NoBillingException;
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseCodes;
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactory;
import com.brivirel.android.billing.gp.GooglePlayBillingClient;
import com.brivirel.billing.client.LoadSkuDetailsException;
import com.brivirel.billing.client.OfferContext;
import com.brivirel.billing.client.billing.BillingCallback;
import com.brivirel.billing.client.billing.BillingManager;
import com.brivirel.billing.client.billing.SubsSkuLists;
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel;
import com.brivirel.scanner.logging.EventLogger;
import com.brivirel.scanner.logging.purchasehistory.PurchaseHistoryTracker;
import com.brivirel.scanner.shortcut.MediaCompatibilityHelper;
import com.brivirel.sos.SosManager;
import com.brivirel.sos.StringIds;
import com.brivirel.sos.core.exceptions.LoadProductsDataException;
import com.brivirel.sos.core.exceptions.SubscriptionsNotSupportedException;
import com.dormevan.core.serialization.ValueMap;
import com.dormevan.pico.domain.entities.PicoEvent;
import com.dormevan.pico.domain.entities.PicoEventFactory;
import com.dormevan.theirs.TheirsApi;
import com.dormevan.theirs.TheirsImpl;
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsApi;
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl;
import com.google.android.exoplayer2.upstream.p_2;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;
import com.google.android.gms.internal.play_billing.zzfu;
import com.google.android.gms.internal.play_billing.zzfw;
import com.google.crypto.tink.internal.u;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.heartbeatinfo.e_2;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.EmptySet;
import kotlin.collections.e0;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.m0;

/**
 * Base view model class that process purchase events and basic logic
 */
public abstract class BaseOfferViewModel extends AndroidViewModel implements BillingCallback {

    public BillingManager billingClient;
    public final Bundle arguments;
    public final PurchaseCodes errorMessageProvider;
    public final RenderHelper billingClientType;
    public final SingleLiveEvent purchaseEvent = new SingleLiveEvent();
    public final SingleLiveEvent purchaseEventLiveData = purchaseEvent;
    public final MutableLiveData stateLiveData = new MutableLiveData<>();
    public final MutableLiveData state = stateLiveData;
    public final SingleLiveEvent errorEvent = new SingleLiveEvent();
    public final SingleLiveEvent errorEventLiveData = errorEvent;
    public final String source;
    public final HashMap<String, Object> analyticsParams;
    public final OfferContext screenAnalytics;

    public BaseOfferViewModel(Application application, Bundle args) {
        super(application);
        arguments = args;

        // Messages come from three string ids: common, network, and product already bought.
        PurchaseErrorMessageProviderFactory errorMessageProviderFactory =
                (PurchaseErrorMessageProviderFactory) e_2.volatile_((List) new MultiTypeHandler().items);
        errorMessageProvider = errorMessageProviderFactory.create(
                StringIds.sos_common_error_message,
                StringIds.sos_network_error_message,
                StringIds.sos_product_already_bought_error_message);

        // Google Play is checked before Huawei, so Google Play wins if both factories are on the
        // classpath.
        if (MediaCompatibilityHelper.isClassAvailable("com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory")) {
            billingClientType = new RenderHelper(0);
        } else if (MediaCompatibilityHelper.isClassAvailable("com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory")) {
            billingClientType = new RenderHelper(1);
        } else {
            // With neither factory present, the exception is logged and then thrown, so the view
            // model cannot be constructed.
            NoBillingException exception = new NoBillingException();
            timber.log.c_2.do_.try_(exception);
            throw exception;
        }

        // args may be null, and then source is null.
        source = args != null ? args.getString("source") : null;

        ActionInfo actionInfo;
        if (args != null) {
            Object result;
            // Malformed extra_info JSON, a missing key, or any other failure while reading gives
            // null ActionInfo rather than an exception.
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

        // LinkedHashMap keeps the action info's analytics keys in their original order. Without
        // action info the map is empty, so analyticsParams is never null.
        HashMap<String, Object> mutableMap;
        if (actionInfo != null) {
            Map<String, Object> analyticsMap = actionInfo.toAnalyticsMap();
            mutableMap = new LinkedHashMap<>(analyticsMap);
        } else {
            mutableMap = new HashMap<>();
        }
        analyticsParams = mutableMap;

        TextHelpers.logFormatted(timber.log.c_2.do_, "SOS", new Object[]{source}, 1, "SOS activity analytics: source=%s");

        // Whether series_id is present decides which OfferContext constructor is used.
        String seriesId = arguments != null ? arguments.getString("series_id") : null;
        if (seriesId == null) {
            screenAnalytics =
                    new OfferContext(OfferScreenType.DEFAULT, source, analyticsParams != null ? analyticsParams : e0.B());
        } else {
            screenAnalytics =
                    new OfferContext(seriesId, OfferScreenType.DEFAULT, source, analyticsParams != null ? analyticsParams : e0.B());
        }
    }

    /**
     * Subclasses override this to let the back button close the offer.
     */
    public boolean isBackEnabled() {
        return false;
    }

    public abstract String getScreenId();

    @Override
    public final void onInitialized() {
        Object[] args = new Object[0];
        timber.log.a_2 tree = timber.log.c_2.do_;
        tree.super_("SOS");
        tree.class_("SOS activity : onInitialized", Arrays.copyOf(args, 0));

        // Checks whether the billing client supports subscriptions
        com.android.billingclient.api.d playBillingClient = ((GooglePlayBillingClient) billingClient.client).billingClient;
        k_2 result;
        // Assumes billingClient was already set through getBillingClient and wraps a
        // GooglePlayBillingClient; otherwise this throws before any check runs.
        if (!playBillingClient.if_()) {
            result = a0.class_;
            if (result.do_ != 0) {
                playBillingClient.case_.h(u.while_(2, 5, result));
            } else {
                playBillingClient.case_.i(u.import_(5));
            }
        } else {
            k_2 defaultResult = a0.do_;
            if (playBillingClient.this_) {
                result = a0.catch_;
            } else {
                result = a0.final_;
            }
            if (result.do_ != 0) {
                com.google.mlkit.common.internal.model.a_2 logger = playBillingClient.case_;
                zzfa eventBuilder = zzfb.zzv();
                zzfh resultBuilder = zzfj.zzv();
                resultBuilder.zzj(result.do_);
                resultBuilder.zzi(result.if_);
                resultBuilder.zzk(9);
                eventBuilder.zzi(resultBuilder);
                eventBuilder.zzk(5);
                zzfu detailsBuilder = zzfw.zzv();
                detailsBuilder.zzi(2);
                eventBuilder.zzj((zzfw) detailsBuilder.zzc());
                logger.h((zzfb) eventBuilder.zzc());
            } else {
                com.google.mlkit.common.internal.model.a_2 logger = playBillingClient.case_;
                zzfe eventBuilder = zzff.zzv();
                eventBuilder.zzj(5);
                zzfu detailsBuilder = zzfw.zzv();
                detailsBuilder.zzi(2);
                eventBuilder.zzi((zzfw) detailsBuilder.zzc());
                logger.i((zzff) eventBuilder.zzc());
            }
        }

        // Only a zero result code starts product loading. Any other code posts
        // SubscriptionsNotSupportedException to errorEvent and loads nothing.
        if (result.do_ == 0) {
            p_2.b(ViewModelKt.getViewModelScope(this), null, null, new BaseOfferViewModel$loadProductsData$1(this, null), 3);
        } else {
            // The error text comes from the string id held in billingClientType.limit.
            RenderHelper billingClientType = this.billingClientType;
            int message = billingClientType.mode;
            int key = billingClientType.limit;
            String s = private_.getString(key);
            SubscriptionsNotSupportedException throwable = new SubscriptionsNotSupportedException(s);
            errorEvent.break_(throwable);
        }
    }

    public void postState(SubsSkuLists state) {
        stateLiveData.break_(state);
    }

    /**
     * Work launched in viewModelScope is cancelled when the view model is cleared.
     */
    public void onProductClicked(ProductDetails2 product) {
        p_2.b(ViewModelKt.getViewModelScope(this), m0.for_, null, new BaseOfferViewModel$onClick$1(product, this, null), 2);
    }

    /**
     * The shown event is sent only on first creation, so recreating with saved state does not
     * count a second view.
     */
    public final void onOfferShown(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            p_2.b(ViewModelKt.getViewModelScope(this), m0.for_, null, new BaseOfferViewModel$onShown$1(this, null), 2);
        }
        int sessionState = AmSessionInitializer.state;
        // Activations are disabled on every call, including after recreation.
        SessionManager2.setActivationsEnabled(false);
    }

    public void onOfferClosed() {
        p_2.b(ViewModelKt.getViewModelScope(this), m0.for_, null, new BaseOfferViewModel$onClosed$1(this, null), 2);
    }

    public abstract Object loadProductsData(Continuation continuation);

    public final void subscribe(ProductDetails2 product, String offerToken, AppCompatActivity activity) {
        p_2.b(ViewModelKt.getViewModelScope(this), m0.for_, null, new BaseOfferViewModel$subscribe$1(this, activity, product, offerToken, null), 2);
    }

    /**
     * The manager is created once, so later calls return it even when a different activity is
     * passed. The first activity stays bound.
     */
    public final BillingManager getBillingClient(AppCompatActivity activity) {
        // purchaseCallbacks is set only here, when the manager is created.
        if (billingClient == null) {
            SosManager sosManager = SosManager.INSTANCE;
            billingClient = new BillingManager(activity, this);
            billingClient.purchaseCallbacks = screenAnalytics;
        }
        return billingClient;
    }

    /**
     * Falls back to the common error message unless a LoadSkuDetailsException with a response code
     * is given.
     */
    public final void handleLoadError(Throwable throwable) {
        int errorTextId = StringIds.sos_common_error_message;
        if (throwable instanceof LoadSkuDetailsException) {
            Number num = ((LoadSkuDetailsException) throwable).responseCode;
            if (num != null) {
                num.intValue();
                errorTextId = ((ConsentEncoder) errorMessageProvider).type;
            }
        }
        LoadProductsDataException loadProductsDataException = new LoadProductsDataException(private_.getString(errorTextId));
        errorEvent.break_(loadProductsDataException);
    }

    /**
     * Callers must pass a non-null purchase, because its sku and token are read without a check.
     */
    @Override
    public final void onPurchaseCompleted(Purchase2 purchase, boolean isSubscription) {
        // Only valid when the instance is a BaseSubscriptionViewModel; any other subclass throws
        // ClassCastException here.
        BaseSubscriptionViewModel subscriptionViewModel = (BaseSubscriptionViewModel) this;
        subscriptionViewModel.purchaseCompleted = true;
        // purchaseCompleted is set before the event is posted, so observers reacting to the pair
        // already see it as true.
        Pair<Purchase2, Boolean> pair = new Pair<>(purchase, isSubscription);
        subscriptionViewModel.purchaseEvent.break_(pair);

        String productId = purchase.sku;
        String str2 = "Notified about purchase. ProductId = " + productId;
        TextHelpers.logFormatted(timber.log.c_2.do_, "SOS", new Object[0], 0, str2);
        ((PurchaseHistoryTracker) subscriptionViewModel.purchaseHistoryTracker.getValue()).setPurchased(true);

        EventLogger eventLogger = subscriptionViewModel.getAnalyticsTracker();
        PicoEventFactory eventFactory = PicoEvent.Companion;
        boolean isFirst = subscriptionViewModel.isFirst;
        String trigger = subscriptionViewModel.getTrigger();
        ValueMap eventParams = subscriptionViewModel.getEventParams();
        EmptySet emptySet = EmptySet.INSTANCE;
        ValueMap params = new ValueMap();
        params.putString("product_id", productId);
        params.putString("purchase_token", purchase.purchaseToken);
        params.putString("trigger", trigger);
        params.putBoolean("is_first_paywall", isFirst);
        // These three lists are always sent empty for this event.
        org.slf4j.helpers.c_2.A(params, "features", emptySet);
        org.slf4j.helpers.c_2.A(params, "secondary_apps", emptySet);
        org.slf4j.helpers.c_2.A(params, "active_plan_ids", emptySet);
        com.pubmatic.sdk.video.vastmodels.b.throw_(eventLogger,
                org.slf4j.helpers.c_2.O(eventFactory, "purchase_completed", params.merge(eventParams)));

        // Only subscriptions log subscription_started. This is skipped when Firebase Analytics is
        // not configured.
        if (isSubscription) {
            FirebaseAnalyticsApi firebaseAnalyticsApi =
                    ((TheirsImpl) (TheirsApi) subscriptionViewModel.theirs.getValue()).firebaseAnalytics;
            if (firebaseAnalyticsApi != null) {
                FirebaseAnalytics firebaseAnalytics =
                        (FirebaseAnalytics) ((FirebaseAnalyticsImpl) firebaseAnalyticsApi).analytics.getValue();
                Bundle bundle = (Bundle) new com.google.mlkit.common.sdkinternal.b(13).do_;
                firebaseAnalytics.do_.zza("subscription_started", bundle);
            }
        }
    }
}
