/*
 * Wraps an OptimizerConfigImpl, built from the context, the SessionTracker instance, the
 * application id and the version, and forwards every OptimizerConfig getter and log call to it.
 * The constructor also wires up the OptimizerStub and AmazonBiddingInit. It then listens for
 * global config changes on the main thread. Both the initial stub setup and each later change go
 * through a ConfigApplyConsumer bound to this object. Readiness is read from configSubject, which
 * holds the latest Boolean flag.
 */
package com.brivirel.ads;

import android.content.Context;

import com.ads.config.appopen.AppOpenConfig;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.optimizer.OptimizerConfig;
import com.ads.config.optimizer.OptimizerConfigImpl;
import com.ads.config.rewarded.RewardedConfig;
import com.brivirel.ads.bidding.AmazonBiddingInit;
import com.brivirel.android.sessiontracker.SessionTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AdsOptimizerConfig implements OptimizerConfig {

    public static volatile AdsOptimizerConfig instance;

    public final OptimizerConfigImpl configImpl;
    public final OptimizerStub optimizerStub;
    public final AmazonBiddingInit biddingManager;
    public final Set networkNames;

    /**
     * Holds the readiness flag checked before the stub is initialized.
     */
    public final BehaviorSubject configSubject = BehaviorSubject.create();

    /**
     * containsAll returns true for any collection, even a non-empty one, while contains and size
     * still reflect the real, empty contents.
     */
    public final static Set emptySet = new HashSet() {
        @Override
        public boolean containsAll(Collection collection) {
            return true;
        }
    };

    public AdsOptimizerConfig(Context context, String applicationId, String version, Set networkNames) {
        this.configImpl =
                new OptimizerConfigImpl(
                        context,
                        SessionTracker.getInstance(),
                        applicationId,
                        version
                );

        this.networkNames = networkNames;

        // Captured before the stub is set up and reused at the end to bind the change
        // subscription's consumer.
        final GlobalConfig globalConfig = configImpl.getGlobalConfig();
        optimizerStub = OptimizerStub.getInstance(context);
        biddingManager = new AmazonBiddingInit();

        // configSubject is freshly created by its field initializer and nothing has pushed to it
        // yet, so at this point isConfigReady is false and this branch runs on every construction.
        if (!isConfigReady()) {
            final GlobalConfig immediateGlobalConfig = configImpl.getGlobalConfig();
            // The stub receives the raw configImpl, a consumer bound to this wrapper and the
            // current global config, and the caller's network names.
            optimizerStub.init(
                    configImpl,
                    new ConfigApplyConsumer(this, immediateGlobalConfig),
                    this.networkNames
            );
            biddingManager.init(immediateGlobalConfig);
        }

        // Each emission is replaced by the constant 0, so the consumer is only told that something
        // changed, on the main thread, and must read any new values itself.
        globalConfig
                .asObservable()
                .map(config -> 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigApplyConsumer(this, globalConfig));
    }

    /**
     * Needs an emitted value, and the latest one must be Boolean true; a non-Boolean value would
     * fail the cast with ClassCastException.
     */
    public boolean isConfigReady() {
        return configSubject.hasValue() && (Boolean) configSubject.getValue();
    }

    /**
     * Getters read from configImpl on each call, so they reflect its current state rather than a
     * snapshot.
     */
    @Override
    public GlobalConfig getGlobalConfig() {
        return configImpl.getGlobalConfig();
    }

    @Override
    public BannerConfig getBannerConfig() {
        return configImpl.getBannerConfig();
    }

    @Override
    public InterConfig getInterConfig() {
        return configImpl.getInterConfig();
    }

    @Override
    public RewardedConfig getRewardedConfig() {
        return configImpl.getRewardedConfig();
    }

    @Override
    public NativeConfig getNativeConfig() {
        return configImpl.getNativeConfig();
    }

    @Override
    public AppOpenConfig getAppOpenConfig() {
        return configImpl.getAppOpenConfig();
    }

    @Override
    public void logCachedConfig() {
        configImpl.logCachedConfig();
    }

    @Override
    public void logActiveConfig() {
        configImpl.logActiveConfig();
    }
}
