/*
 * Bundles the global settings and the per-format settings (banner, inter, rewarded, native, app
 * open) into one object. It can also log the cached config and the active config separately, so
 * the two can be compared.
 */
package com.ads.config.optimizer;

import com.ads.config.appopen.AppOpenConfig;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.rewarded.RewardedConfig;

public interface OptimizerConfig {
    GlobalConfig getGlobalConfig();

    BannerConfig getBannerConfig();

    InterConfig getInterConfig();

    RewardedConfig getRewardedConfig();

    NativeConfig getNativeConfig();

    AppOpenConfig getAppOpenConfig();

    void logCachedConfig();

    void logActiveConfig();
}
