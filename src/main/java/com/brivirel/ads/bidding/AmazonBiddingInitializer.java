package com.brivirel.ads.bidding;

import com.ads.config.global.GlobalConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AmazonBiddingInitializer {
    /**
     * Builds a chain on the global config stream and starts it with this_(). Each call to init
     * builds a separate chain.
     */
    public final void init(GlobalConfig config) {
        Observable<Object> configObservable = config.asObservable();

        // Only the config code 100 passes, and the registration runs on the Android main thread.
        configObservable.filter(code -> AmazonBiddingInit1.INSTANCE.invoke((Integer) code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> new AmazonBiddingInit2(this, config).invoke((Integer) code));
    }
}
