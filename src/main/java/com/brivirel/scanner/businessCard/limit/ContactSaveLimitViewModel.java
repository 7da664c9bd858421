/*
 * Exposes the contact-save limit and the premium flag to the dialog as LiveData, and onActive
 * starts an RxJava subscription to the premium status stream. Each LiveData is stored in two
 * fields that point to the same object, a mutable one for writing and one for reading. onActive
 * wraps the premium status observable and hands each emission to
 * LimitedSaveContact$observePremiumStatus$1 through a ReactiveLambdaWrapper. It then subscribes a
 * LambdaObserver that carries an error handler, stores that observer and finally passes 3 to
 * mutableLimit.
 */
package com.brivirel.scanner.businessCard.limit;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.ads.advertiser.interhelper.ReactiveLambdaWrapper;
import com.brivirel.scanner.limits.ScanLimits;
import com.brivirel.scanner.premium.PremiumStatusProvider;
import com.brivirel.scanner.premium.PremiumStatusWatcher;

import gateway.v1.q0;

import io.reactivex.g_2;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.d;
import io.reactivex.internal.operators.observable.j_2;

import java.util.concurrent.Callable;

public final class ContactSaveLimitViewModel {
    /**
     * Holds the observer from the latest onActive call. Each call builds a new chain and replaces
     * this field.
     */
    public LambdaObserver subscription;
    public final ScanLimits limits;
    public final PremiumStatusProvider premiumStatusProvider;
    public final MutableLiveData mutableLimit;
    public final MutableLiveData limit;
    public final MutableLiveData mutableIsPremium;
    public final MutableLiveData isPremium;

    public ContactSaveLimitViewModel(ScanLimits limits, PremiumStatusProvider premiumStatusProvider) {
        this.limits = limits;
        this.premiumStatusProvider = premiumStatusProvider;
        // limit is assigned the same instance on the next line, so readers of limit see whatever
        // is set on mutableLimit.
        mutableLimit = new MutableLiveData<>();
        limit = mutableLimit;
        mutableIsPremium = new MutableLiveData<>();
        isPremium = mutableIsPremium;
    }

    public final void onActive() {
        j_2 premiumStatus = ((PremiumStatusWatcher) premiumStatusProvider).premiumStatusObservable;
        Callable callable = io.reactivex.internal.functions.b.do_();
        // A null supplier stops activation with a NullPointerException before any subscription is
        // made.
        if (callable == null) {
            throw new NullPointerException("collectionSupplier is null");
        }
        g_2 source = new d(premiumStatus, callable, 0);
        LimitedSaveContact$observePremiumStatus$1 onStatus = new LimitedSaveContact$observePremiumStatus$1(this);
        ReactiveLambdaWrapper consumer = new ReactiveLambdaWrapper(17, onStatus);
        q0 errorHandler = io.reactivex.internal.functions.b.try_;
        LambdaObserver observer = new LambdaObserver<>(consumer, errorHandler);
        // The observer is stored only after it has been passed to the source.
        source.try_(observer);
        subscription = observer;
        MutableLiveData limit = this.mutableLimit;
        // The value passed here is the fixed number 3, not one taken from the premium status.
        limit.this_(3);
    }
}
