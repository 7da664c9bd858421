/*
 * Connects the GlobalConfig observable to a chain of operators. AmazonBidding$init$1 is wrapped as
 * the filter step. AmazonBidding$init$2 is built with this initializer and the same GlobalConfig
 * and wrapped as the handler that receives each filtered config.
 */
package com.brivirel.ads.bidding;

import com.ads.config.global.GlobalConfig;
import com.brivirel.ads.advertiser.interhelper.ReactiveLambdaWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.j_2;
import io.reactivex.internal.operators.observable.l_2;

public final class AmazonBiddingInit {
    public final void init(GlobalConfig globalConfig) {
        Observable configObservable = globalConfig.asObservable();
        AmazonBidding$init$1 filterLambda = AmazonBidding$init$1.INSTANCE;
        ReactiveLambdaWrapper filter = new ReactiveLambdaWrapper(2, filterLambda);
        // Config updates are delivered on the main thread.
        l_2 mainThreadConfigs = new j_2(configObservable, filter, 0).for_(AndroidSchedulers.mainThread());
        AmazonBidding$init$2 onConfigLambda = new AmazonBidding$init$2(this, globalConfig);
        ReactiveLambdaWrapper onConfig = new ReactiveLambdaWrapper(3, onConfigLambda);
        new io.reactivex.internal.operators.observable.g_2(mainThreadConfigs, onConfig).new_();
    }
}
