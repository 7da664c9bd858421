/*
 * Publishes the contact-save limit count and the premium status through LiveData for the limit
 * dialog. observePremiumStatus subscribes to the premium watcher's state stream, keeps the
 * subscription in premiumObserver, and then publishes the stored scan count from the limit policy.
 * The presenter must be built with a PremiumListener that is a PremiumStatusWatcher, or the cast
 * in observePremiumStatus throws.
 */
package com.brivirel.scanner.businessCard.limit;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.scanner.limits.ScanLimitPolicy;
import com.brivirel.scanner.premium.PremiumListener;
import com.brivirel.scanner.premium.PremiumStatusWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public final class SaveContactLimitPresenter {
    /**
     * Holds the live subscription so that it can be disposed later; it stays null until
     * observePremiumStatus runs.
     */
    public LambdaObserver premiumObserver;
    public final ScanLimitPolicy limits;
    public final PremiumListener premiumManager;
    public final MutableLiveData limitCountData;
    /**
     * limitCount and limitCountData refer to the same MutableLiveData; premiumStatus and
     * premiumStatusData are paired the same way.
     */
    public final MutableLiveData limitCount;
    public final MutableLiveData premiumStatusData;
    public final MutableLiveData premiumStatus;

    public SaveContactLimitPresenter(ScanLimitPolicy scanLimitPolicy, PremiumListener premiumListener) {
        this.limits = scanLimitPolicy;
        this.premiumManager = premiumListener;
        this.limitCountData = new MutableLiveData<>();
        this.limitCount = this.limitCountData;
        this.premiumStatusData = new MutableLiveData<>();
        this.premiumStatus = this.premiumStatusData;
    }

    public final void observePremiumStatus() {
        Observable<Boolean> premiumUpdates = ((PremiumStatusWatcher) this.premiumManager).getActualPremiumState();
        PremiumStatusCallback onPremiumChanged = new PremiumStatusCallback(this);
        // Functions.ON_ERROR_MISSING passes any stream error on to RxJavaPlugins as an
        // unhandled-error exception instead of handling it here.
        LambdaObserver<Boolean> observer = new LambdaObserver<>(onPremiumChanged::invoke, Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The updates come on a timer's thread; the observer sets LiveData, so it runs on the main thread.
        premiumUpdates.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        this.premiumObserver = observer;
        // setValue must run on the main thread, so observePremiumStatus itself must be called from
        // the main thread.
        this.limitCountData.setValue(this.limits.storedScanCount);
    }
}
