package com.brivirel.scanner.businessCard.limit;

import androidx.lifecycle.MutableLiveData;

import com.brivirel.bigfoot.permission.RxFunctionAdapter;
import com.brivirel.scanner.limits.ScanLimitPolicy;
import com.brivirel.scanner.premium.PremiumListener;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.google.firebase.sessions.settings.d;

import io.reactivex.h_2;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Exposes the limit count and premium status as LiveData for the limit dialog to observe.
 */
public final class SaveContactLimitPresenter {
    public LambdaObserver premiumObserver;
    public final ScanLimitPolicy limits;
    public final PremiumListener premiumManager;
    public final MutableLiveData limitCountData;
    public final MutableLiveData limitCount;
    public final MutableLiveData premiumStatusData;
    public final MutableLiveData premiumStatus;

    public SaveContactLimitPresenter(ScanLimitPolicy scanLimitPolicy, PremiumListener premiumListener) {
        this.limits = scanLimitPolicy;
        this.premiumManager = premiumListener;
        this.limitCountData = new MutableLiveData<>();
        // limitCount and limitCountData are the same object, so values posted to one are seen
        // through the other.
        this.limitCount = this.limitCountData;
        this.premiumStatusData = new MutableLiveData<>();
        this.premiumStatus = this.premiumStatusData;
    }

    /**
     * Subscribes to premium updates and keeps the observer in premiumObserver so the subscription
     * can be disposed. Calling again replaces that reference.
     */
    public final void observePremiumStatus() {
        h_2 premiumUpdates = ((PremiumStatusWatcher) this.premiumManager).premiumStatusSource.try_();
        LimitedSaveContact$observePremiumStatus$1 onPremiumChanged = new LimitedSaveContact$observePremiumStatus$1(this);
        RxFunctionAdapter onNext = new RxFunctionAdapter(22, onPremiumChanged);
        d onError = io.reactivex.internal.functions.e_2.try_;
        LambdaObserver observer = new LambdaObserver<>(onNext, onError);
        premiumUpdates.for_(observer);
        this.premiumObserver = observer;
        // The stored scan count from the limit policy is pushed to limitCountData.
        this.limitCountData.break_(this.limits.storedScanCount);
    }
}
