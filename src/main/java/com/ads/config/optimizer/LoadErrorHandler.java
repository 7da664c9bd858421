package com.ads.config.optimizer;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.apache.commons.codec.language.bm.Rule;

// shared callback: load error logging, string predicates and rule patterns, chosen by type
public final class LoadErrorHandler implements Consumer, Predicate, Rule.RPattern {
    /**
     * type picks the branch only in isMatch and test; accept ignores it.
     */
    public final int type;
    public final String value;

    public LoadErrorHandler(String value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void accept(Object o) {
        // Always logs the throwable as a load failure under value, so o must be a Throwable.
        OptimizerConfigImpl.invokeLogFailure(value, (Throwable) o);
    }

    @Override
    public boolean isMatch(CharSequence charSequence) {
        switch (this.type) {
            case 0:  return Rule.case_(value, charSequence);
            case 1:  return Rule.catch_(value, charSequence);
            default: return Rule.for_(value, charSequence);
        }
    }

    @Override
    public boolean test(Object o) {
        switch (this.type) {
            case 1:  return BannerCsmAdLoader.if_(value, (SMABannerNetworkEvent) o);
            // An exact string match; a null o gives false.
            case 2:  return value.equals((String) o);
            case 3:  return VersionBasedDnsResourceCache.do_(value, (Map) o);
            case 4:  return InterstitialCsmAdLoader.for_(value, (SMAInterstitialNetworkEvent) o);
            // Type 0 and any unlisted value land here.
            default: return RewardedCsmAdLoader.for_(value, (SMARewardedNetworkEvent) o);
        }
    }
}
