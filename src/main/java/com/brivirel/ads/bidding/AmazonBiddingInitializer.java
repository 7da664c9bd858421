package com.brivirel.ads.bidding;

import com.ads.config.global.GlobalConfig;
import com.brivirel.ads.advertiser.interhelper.InterCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.c0;
import io.reactivex.internal.operators.observable.s;

public final class AmazonBiddingInitializer {
    /**
     * Builds a chain on the global config stream and starts it with this_(). Each call to init
     * builds a separate chain.
     */
    public final void init(GlobalConfig config) {
        Observable configObservable = config.asObservable();

        InterCallback firstCallback = new InterCallback(2, AmazonBidding$init$1.INSTANCE);

        c0 configDistinctUntilChangedObservable = new c0(configObservable, firstCallback, 1);

        // The steps after this one run on the Android main thread.
        s configObserveOnMainThreadObservable = configDistinctUntilChangedObservable.else_(AndroidSchedulers.mainThread());

        InterCallback secondCallback = new InterCallback(3, new AmazonBidding$init$2(this, config));

        io.reactivex.internal.functions.b secondCallbackUpdateSubscriber = io.reactivex.internal.functions.e_2.for_;

        io.reactivex.internal.operators.observable.h_2 updateObservable =
                new io.reactivex.internal.operators.observable.h_2(configObserveOnMainThreadObservable, secondCallback, secondCallbackUpdateSubscriber);
        updateObservable.this_();
    }
}
