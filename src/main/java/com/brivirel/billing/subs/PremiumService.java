/*
 * Checks in the background whether the user holds premium through an active subscription, a
 * purchased in-app product or a previously saved subscription, and reports the outcome to
 * PremiumNotifier's listener. startCheck wraps checkPremium in a chain of stages: ood with
 * scheduler oqo.if__2, onz with scheduler oha.do__2, an ont stage calling sendResult, okk with
 * shouldCheck as stop condition, verifyResult as mapper, onCheckError as error callback and
 * stopSelf as finally action. onCheckError posts message 100 with an incremented attempt to the
 * shared static handler, and cancelRetries removes those pending messages. The chain's handle is
 * held in disposable, which onDestroy releases.
 */
package com.brivirel.billing.subs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStateTracker;
import unnamed.BaseBillingService;
import unnamed.BillingConfig;
import unnamed.BillingContext;
import unnamed.BillingHelper;
import unnamed.BillingManager;
import unnamed.PremiumCheckResult;
import unnamed.PremiumNotifier;
import unnamed.PremiumType;
import unnamed.PurchaseInfo;
import unnamed.RetryHandler;
import unnamed.SkuInfo;
import unnamed.SubscriptionInfo;
import unnamed.SubscriptionStorage;
import unnamed.VerificationResult;
import unnamed.ogh;
import unnamed.ogj;
import unnamed.ogl;
import unnamed.ogr;
import unnamed.ogu;
import unnamed.ogv;
import unnamed.ogx;
import unnamed.oha;
import unnamed.ohg;
import unnamed.ohh;
import unnamed.ohu;
import unnamed.ohx;
import unnamed.ohz;
import unnamed.oia;
import unnamed.oib;
import unnamed.oij;
import unnamed.oiz;
import unnamed.ojb;
import unnamed.oki;
import unnamed.okk;
import unnamed.oko;
import unnamed.okq;
import unnamed.okr;
import unnamed.oku;
import unnamed.ola;
import unnamed.ole;
import unnamed.onp;
import unnamed.ont;
import unnamed.onz;
import unnamed.ood;
import unnamed.ooh;
import unnamed.oqn;
import unnamed.oqo;
import unnamed.pwt;

/**
 * Service checks if premium is purchased or subscription is active
 */

public class PremiumService extends BaseBillingService {

    private static final String TAG = "PremiumService";

    /**
     * Holds the chain built in startCheck; onDestroy calls do__3 on it.
     */
    private final ohg disposable = new ohg();

    /**
     * Static, so retry messages posted by one service instance stay pending after it is destroyed
     * and can be removed by cancelRetries of a later one.
     */
    private static final RetryHandler handler = new RetryHandler();

    /**
     * Read once at construction; premiumType decides which purchase kinds checkPremium inspects.
     */
    private BillingConfig settings = BillingManager.getInstance().config;

    /**
     * Helper method for starting the service
     */
    public static void start(Context context) {
        context.startService(new Intent(context, PremiumService.class));
    }

    /**
     * Helper method for starting the service with attempt info
     */
    public static void startWithAttempt(int attempt) {
        // Uses the application context, so this helper needs no Context from the caller.
        final Intent intent = new Intent(BillingContext.appContext, PremiumService.class);
        intent.putExtra("attempt", attempt);
        BillingContext.appContext.startService(intent);
    }

    @Override
    public void onDestroy() {
        // Clears the chain stored by startCheck before the base class runs its own teardown.
        this.disposable.do__3();
        super.onDestroy();
    }

    /**
     * Checks premium availability
     * @throws RemoteException
     */
    private void checkPremium(ogv emitter) throws RemoteException {
        // Stays null when premiumType excludes subscriptions, which lets the later steps tell that
        // no subscription result exists.
        PremiumCheckResult subsPurchaseResult = null;
        /*check active subscription if permium is subscription*/
        if (this.settings.premiumType == PremiumType.SUBSCRIPTION || this.settings.premiumType == PremiumType.ALL) {
            boolean disposed = false;
            // Each subscription overwrites subsPurchaseResult, so when none verifies, the result
            // of the last one remains. purchaseState 0 and 1 both count as active here, while the
            // in-app loop accepts only 0.
            for (PurchaseInfo activeSubscription : getPurchaseLoader().loadPurchases(this.billingService, true)) {
                // emitter.if__3 is checked before each item; once it is true the loop stops and
                // the partial result is discarded below.
                if (emitter.if__3()) {
                    disposed = true;
                    break;
                }
                subsPurchaseResult = new PremiumCheckResult();
                subsPurchaseResult.purchase = activeSubscription;
                if (activeSubscription.purchaseState == 0 || activeSubscription.purchaseState == 1) {
                    pwt.do__5(TAG).do__4("Active subscription is found");
                    subsPurchaseResult.subscriptionActive = true;
                    VerificationResult verificationResult = BillingManager.getInstance().verifyPurchase(activeSubscription.sku, activeSubscription.purchaseToken, activeSubscription.signature, true);
                    subsPurchaseResult.verificationStatus = verificationResult.status;
                    subsPurchaseResult.subscriptionState = verificationResult.subscriptionState;
                } else {
                    pwt.do__5(TAG).do__4("Active subscription is not found");
                    subsPurchaseResult.subscriptionActive = false;
                    subsPurchaseResult.verificationStatus = 0;
                }
                checkResult(subsPurchaseResult, true);
                // Update Subscribed state
                subsPurchaseResult.updateSubscribedState();
                // The first verified subscription wins: its token, sku and signature are saved for
                // later runs and the loop ends.
                if (subsPurchaseResult.verified) {
                    if (activeSubscription != null) {
                        /*save info about subscription*/
                        SubscriptionInfo subscriptionInfo = new SubscriptionInfo();
                        subscriptionInfo.purchaseToken = activeSubscription.purchaseToken;
                        subscriptionInfo.sku = activeSubscription.sku;
                        subscriptionInfo.signature = activeSubscription.signature;
                        SubscriptionStorage.getInstance().save(subscriptionInfo);
                    }
                    break;
                }
            }

            // A disposed check leaves null so the product step can still run under ALL, while an
            // empty purchase list yields a fresh result.
            if (disposed) {
                // the check was disposed while going through the subscriptions
                subsPurchaseResult = null;
            } else if (subsPurchaseResult == null) {
                subsPurchaseResult = new PremiumCheckResult();
            }

        }

        // Products are examined only when premiumType allows them and no verified subscription
        // exists, so under ALL a verified subscription always takes precedence.
        PremiumCheckResult premiumResult = subsPurchaseResult;
        /*check purchased products if permium is permanent*/
        if ((this.settings.premiumType == PremiumType.PERMANENT || this.settings.premiumType == PremiumType.ALL) && (subsPurchaseResult == null || !subsPurchaseResult.verified)) {
            PremiumCheckResult inappPurchaseResult = null;
            for (PurchaseInfo purchase : getPurchaseLoader().loadPurchases(this.billingService, false)) {
                if (emitter.if__3()) {
                    inappPurchaseResult = null;
                    break;
                }
                inappPurchaseResult = new PremiumCheckResult();
                inappPurchaseResult.purchase = purchase;
                if (purchase.purchaseState == 0) {
                    pwt.do__5(TAG).do__4("Purchased product is found");
                    inappPurchaseResult.productPurchased = true;
                    VerificationResult verificationResult = BillingManager.getInstance().verifyPurchase(purchase.sku, purchase.purchaseToken, purchase.signature, false);
                    inappPurchaseResult.verificationStatus = verificationResult.status;
                } else {
                    pwt.do__5(TAG).do__4("Purchased product is not found");
                    inappPurchaseResult.productPurchased = false;
                    inappPurchaseResult.verificationStatus = 0;
                }
                checkResult(inappPurchaseResult, false);
                // Update Subscribed state
                inappPurchaseResult.updateSubscribedState();
                if (inappPurchaseResult.verified) {
                    break;
                }
            }

            // A disposed or empty product loop still produces a fresh result, which replaces any
            // unverified subscription result.
            premiumResult = inappPurchaseResult == null ? new PremiumCheckResult() : inappPurchaseResult;
        }

        // Covers a disposed subscription-only check and any premiumType outside SUBSCRIPTION,
        // PERMANENT and ALL.
        if (premiumResult == null) {
            premiumResult = new PremiumCheckResult();
        }

        if (!premiumResult.verified) {
            //If in-app purchase is not found check saved information about subscription
            SubscriptionInfo subsInfo = SubscriptionStorage.getInstance().load();
            if (subsInfo != null) {
                // The saved subscription is reverified as a subscription, but only its
                // savedSubscriptionState is copied and verified is left untouched; a non-zero
                // status drops the stored info so later runs skip it.
                VerificationResult result = BillingManager.getInstance().verifyPurchase(subsInfo.sku, subsInfo.purchaseToken, subsInfo.signature, true);
                premiumResult.savedSubscriptionState = result.savedSubscriptionState;
                if (result.status != 0) {
                    //forget the saved subscription
                    SubscriptionStorage.getInstance().save(null);
                }
            }
        } else {
            // a purchased product clears the saved subscription info
            if (premiumResult.productPurchased) {
                SubscriptionStorage.getInstance().save(null);
            }
        }

        if (premiumResult.verified) {
            // purchase is assigned in each loop before checkResult can mark a result verified.
            String sku = premiumResult.purchase.sku;
            BillingHelper billingHelper = this.billingHelper;
            IInAppBillingService billingService = this.billingService;
            boolean isSubscription = premiumResult.subscriptionActive;
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(sku);
            String itemType = isSubscription ? "subs" : "inapp";
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            // Queries details for the single sku with API version 3 under "subs" or "inapp",
            // depending on which check produced the result; a RemoteException propagates out of
            // checkPremium.
            Bundle skuDetails = billingService.getSkuDetails(3, billingHelper.context.getPackageName(), itemType, querySkus);
            List<SkuInfo> skuInfoList;
            // A non-zero RESPONSE_CODE leaves skuInfo null; entries that parseSkuInfo rejects are
            // skipped, and only the first parsed entry is kept.
            if (skuDetails.getInt("RESPONSE_CODE") != 0) {
                skuInfoList = null;
            } else {
                ArrayList<String> detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
                skuInfoList = new ArrayList<>();
                if (detailsList != null) {
                    for (String json : detailsList) {
                        SkuInfo skuInfo = BillingHelper.parseSkuInfo(json);
                        if (skuInfo != null) {
                            skuInfoList.add(skuInfo);
                        }
                    }
                }
            }
            premiumResult.skuInfo = skuInfoList != null && !skuInfoList.isEmpty() ? skuInfoList.get(0) : null;
        }

        pwt.do__5(TAG).do__4("Premium is checked");
        // The result is emitted even when nothing verified, so negative outcomes also pass through
        // the chain.
        emitter.do__2(premiumResult);
    }

    @Override
    public final void cancelRetries() {
        // Removes only message 100, the code that onCheckError posts.
        handler.removeMessages(100);
    }

    /**
     * Starts checking premium status
     */
    @Override
    public final void startCheck() {
        pwt.do__5(TAG).do__4("Starting premium checking...");
        PremiumService service = this;
        // checkPremium becomes the source. Each stage below wraps the previous one, and when the
        // matching oqn hook field is non-null the stage is replaced by oqn.do__4(hook, stage).
        ogx source = emitter -> service.checkPremium(emitter);
        oiz.do__2(source, "source is null");
        ogu createSingle = new onp<>(source);
        oia createHook = oqn.void_;
        ogu created = createHook != null ? (ogu) oqn.do__4(createHook, createSingle) : createSingle;
        ogr backgroundScheduler = oqo.if__2();
        oiz.do__2(backgroundScheduler, "scheduler is null");
        ogu subscribeOnSingle = new ood<>(created, backgroundScheduler);
        oia subscribeOnHook = oqn.void_;
        ogu subscribedOn = subscribeOnHook != null ? (ogu) oqn.do__4(subscribeOnHook, subscribeOnSingle) : subscribeOnSingle;
        ogr mainScheduler = oha.do__2();
        oiz.do__2(mainScheduler, "scheduler is null");
        ogu observeOnSingle = new onz<>(subscribedOn, mainScheduler);
        oia observeOnHook = oqn.void_;
        ogu observedOn = observeOnHook != null ? (ogu) oqn.do__4(observeOnHook, observeOnSingle) : observeOnSingle;
        // sendResult is attached through ont, so each result passing this stage goes to the
        // listener.
        ohz onSuccess = (ohz<PremiumCheckResult>) result -> sendResult(result);
        oiz.do__2(onSuccess, "onSuccess is null");
        ogu withSuccess = new ont<>(observedOn, onSuccess);
        oia successHook = oqn.void_;
        if (successHook != null) {
            withSuccess = (ogu) oqn.do__4(successHook, withSuccess);
        }
        // shouldCheck reads and resets the recheckRequested field, so this stop condition depends
        // on state changed outside the chain.
        ohx stop = () -> service.shouldCheck();
        ogh flowable;
        // An ojb stage supplies its own flowable through do__2; any other stage is wrapped in ooh
        // and passed through the oqn.else_ hook.
        if (withSuccess instanceof ojb) {
            flowable = ((ojb) withSuccess).do__2();
        } else {
            flowable = new ooh<>(withSuccess);
            oia toFlowableHook = oqn.else_;
            if (toFlowableHook != null) {
                flowable = (ogh) oqn.do__4(toFlowableHook, flowable);
            }
        }
        oiz.do__2(stop, "stop is null");
        ogh repeatFlowable = new okk<>(flowable, stop);
        oia repeatHook = oqn.else_;
        ogh repeated = repeatHook != null ? (ogh) oqn.do__4(repeatHook, repeatFlowable) : repeatFlowable;
        ogj lastMaybe = new oki<>(repeated);
        oia lastHook = oqn.this_;
        ogj last = lastHook != null ? (ogj) oqn.do__4(lastHook, lastMaybe) : lastMaybe;
        // The result left by oki is mapped through verifyResult, whose error output reaches
        // onCheckError below.
        oia mapper = (oia<PremiumCheckResult, ogl>) result -> verifyResult(result);
        oiz.do__2(mapper, "mapper is null");
        ogj flattenMaybe = new oku<>(last, mapper);
        oia flattenHook = oqn.this_;
        ogj flattened = flattenHook != null ? (ogj) oqn.do__4(flattenHook, flattenMaybe) : flattenMaybe;
        ohz onError = (ohz<Throwable>) e -> service.onCheckError(e);
        ogj peekMaybe = new ole<>(flattened, oij.if__2(), oij.if__2(), oiz.do__2(onError, "onError is null"), oij.if__2,
                oij.if__2, oij.if__2);
        oia peekHook = oqn.this_;
        ogj peeked = peekHook != null ? (ogj) oqn.do__4(peekHook, peekMaybe) : peekMaybe;
        oib predicate = oij.for__2();
        oiz.do__2(predicate, "predicate is null");
        // onCheckError is attached in ole before this ola stage with predicate oij.for__2, so the
        // callback sees an error before ola acts on it.
        ogj errorCompleteMaybe = new ola<>(peeked, predicate);
        oia errorCompleteHook = oqn.this_;
        ogj errorCompleted = errorCompleteHook != null ? (ogj) oqn.do__4(errorCompleteHook, errorCompleteMaybe) : errorCompleteMaybe;
        // stopSelf is attached through oko as the finally action, ending the service when the
        // chain finishes.
        ohu onFinally = this::stopSelf;
        oiz.do__2(onFinally, "onFinally is null");
        ogj finallyMaybe = new oko<>(errorCompleted, onFinally);
        oia finallyHook = oqn.this_;
        ohh subscription = (finallyHook != null ? (ogj) oqn.do__4(finallyHook, finallyMaybe) : finallyMaybe)
                .do__3(oij.if__2(), oij.for__2, oij.if__2);
        // Stored so that onDestroy can release it.
        this.disposable.do__2(subscription);
    }

    /**Marks the result as verified depending on its verification status
     * @param result
     * @param isSubsCheck true for the subscription check, false for the purchased product check
     */
    private static void checkResult(PremiumCheckResult result, boolean isSubsCheck) {
        // Only the flag matching the check kind counts. verificationStatus 2 is the sole value
        // giving false, so 0, 1 and any other status, such as 5, mark the result verified.
        if (isSubsCheck && result.subscriptionActive || !isSubsCheck && result.productPurchased) {
            switch (result.verificationStatus) {
                case 0:
                    result.verified = true;
                    break;
                case 1:
                    result.verified = true;
                    break;
                case 2:
                    result.verified = false;
                    break;
                default:
                    result.verified = true;
            }
        } else {
            result.verified = false;
        }
    }

    /**Verifies check result
     * @param checkResult
     * @return an error source if verification should be repeated, otherwise an empty one
     */
    private static ogl verifyResult(PremiumCheckResult checkResult) {
        // Returns the empty okq.do__2 when neither a subscription nor a product is active or when
        // the status is non-zero. Only an active or purchased result with status 0 yields the okr
        // error; for example, productPurchased true with status 0 gives the error, while status 1
        // gives empty.
        if (!checkResult.subscriptionActive && !checkResult.productPurchased || checkResult.verificationStatus != 0) {
            ogj empty = okq.do__2;
            oia emptyHook = oqn.this_;
            return emptyHook != null ? (ogj) oqn.do__4(emptyHook, empty) : empty;
        }
        Exception error = new Exception("Repeat verification");
        oiz.do__2(error, "exception is null");
        ogj errorSource = new okr<>(error);
        oia errorHook = oqn.this_;
        return errorHook != null ? (ogj) oqn.do__4(errorHook, errorSource) : errorSource;
    }

    /**
     * @return false once after a recheck was requested, true otherwise
     */
    private boolean shouldCheck() {
        if (recheckRequested) {
            recheckRequested = false;

            return false;
        }

        return true;
    }

    /**Sends check premium result
     */
    private static void sendResult(PremiumCheckResult result) {
        // Called from the ont stage in startCheck for each result.
        PremiumNotifier.getInstance().listener.onPremiumChecked(result);
    }

    private void onCheckError(Throwable throwable) {
        pwt.do__4(throwable, "PremiumService checkPremium fail");

        // Earlier queued retries are removed first, so this path leaves at most one message 100
        // pending.
        handler.removeMessages(100);

        // When the app is off screen no retry is queued, and retries stop until another start.
        if (!AppStateTracker.getInstance().isOnScreen) {
            pwt.do__5(TAG).do__4("App is not on screen. Cancel attempts.");
            return;
        }
        // If error occurs, try to repeat the request twice with time interval 2 sec,
        //   than repeat every 15 sec
        long interval = attempt + 1 < 3 ? 2000L : 15000L;

        // Example: attempt 0 or 1 gives attempt+1 of 1 or 2 and a 2000 ms delay; attempt 2 gives 3
        // and 15000 ms, as does every later attempt. arg1 carries the incremented count.
        Message message = Message.obtain(handler, 100);
        message.arg1 = attempt + 1;
        handler.sendMessageDelayed(message, interval);
        pwt.do__5(TAG).do__4(" Next attempt is scheduled");
    }

}
