/*
 * Serves as an RxJava Action and Consumer, a Smaato Predicate and a commons-codec Rule.RPattern at
 * once, with each call pairing the stored argument with its input. run and accept pass the
 * argument to OptimizerConfigImpl's success and failure logging. isMatch and test pick a delegate
 * by kind, so one kind value means different things depending on which interface method is called.
 */
package com.ads.config.optimizer;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import org.apache.commons.codec.language.bm.Rule;

public final class OptimizerActionHandler implements Action, Consumer, Predicate, Rule.RPattern {
    /**
     * kind is read only by isMatch, which handles 0 and 1, and by test, which handles 2 to 5. Any
     * other value falls to each method's default branch.
     */
    public final int kind;
    public final String argument;

    public OptimizerActionHandler(final String argument, final int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final void accept(final Object o) {
        // The cast assumes this consumer only ever receives Throwables, for example as an error
        // callback. Any other object throws ClassCastException.
        OptimizerConfigImpl.invokeLogFailure(this.argument, (Throwable)o);
    }

    @Override
    public final boolean isMatch(final CharSequence charSequence) {
        switch (this.kind) {
            // Every kind except 0 and 1 lands here, including 2 to 5, which test handles.
            default: {
                return Rule.for_(this.argument, charSequence);
            }
            case 0: {
                return Rule.case_(this.argument, charSequence);
            }
            case 1: {
                return Rule.catch_(this.argument, charSequence);
            }
        }
    }

    @Override
    public final void run() {
        OptimizerConfigImpl.invokeLogSuccess(this.argument);
    }

    @Override
    public final boolean test(final Object o) {
        switch (this.kind) {
            // Any kind outside 2 to 5, including 0 and 1, lands here, so the input must be a
            // SMARewardedNetworkEvent.
            default: {
                return RewardedCsmAdLoader.for_(this.argument, (SMARewardedNetworkEvent)o);
            }
            case 3: {
                // A null input gives false, but a null argument throws NullPointerException.
                return this.argument.equals((String)o);
            }
            case 2: {
                return BannerCsmAdLoader.if_(this.argument, (SMABannerNetworkEvent)o);
            }
            case 4: {
                return VersionBasedDnsResourceCache.do_(this.argument, (Map)o);
            }
            case 5: {
                return InterstitialCsmAdLoader.for_(this.argument, (SMAInterstitialNetworkEvent)o);
            }
        }
    }
}
