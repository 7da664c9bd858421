/*
 * Picks one application Config from a ConfigHolder and starts SDK modules with it, with the branch
 * chosen by the int i given at construction. Both branches take the first DistributionConfig whose
 * distribution type equals PlatformsSdk.getDistributionType(), then the first Config in it whose
 * premium configuration equals PlatformsSdk.getPremiumConfiguration(). If that config list is null
 * or nothing matches, no module is started. Branch 0 skips validation and starts a shorter module
 * list. Any other value first requires ConfigUtilsKt.isValid and starts a longer list.
 */
package com.brivirel.android.init;

import com.brivirel.android.PlatformsSdk;
import com.brivirel.android.config.Config;
import com.brivirel.android.config.ConfigHolder;
import com.brivirel.android.config.ConfigUtilsKt;
import com.brivirel.android.config.DistributionConfig;
import com.brivirel.android.module.Module;

public final class InitFlow2 extends InitFlow {
    /**
     * Chooses the branch in init: 0 takes the short path; every other value, negative ones
     * included, takes the default path.
     */
    public final int i;
    public InitFlow2(int i) {
        super();
        this.i = i;
    }

    @Override
    public final void init(ConfigHolder config) {
        switch (i) {
            case 0: {
                Config applicationConfig = null;
                // Only the first distribution config of the current distribution type is used
                for (DistributionConfig<Config> distributionConfig : config.getPlatformDistributionConfigs()) {
                    // The distribution type is compared with ==, so it must be a value that is
                    // identical to the one PlatformsSdk returns, such as an enum constant.
                    if (distributionConfig.getDistributionType() == PlatformsSdk.getDistributionType()){
                        Iterable<Config> configs = distributionConfig.getConfigs();
                        if (configs != null){
                            for (Config c : configs){
                                if (c.getPremiumConfiguration() == PlatformsSdk.getPremiumConfiguration()){
                                    applicationConfig = c;
                                    break;
                                }
                            }
                        }
                        // The search ends here even when none of this entry's configs matched. A
                        // later entry with the same distribution type is never examined, and
                        // applicationConfig stays null.
                        break;
                    }
                }

                if (applicationConfig != null){
                    // Unlike the default branch, this list passes Advertiser and Auth, and it
                    // leaves out Amplitude, Braze, BigFoot, Adjust, TransactionManager and Web.
                    ConfigUtilsKt.initModulesIfExistWithConfig(
                            applicationConfig,
                            Module.SessionTracker,
                            Module.DeviceInfo,
                            Module.Consent,
                            Module.Advertiser,
                            Module.Auth
                    );
                    Module.Amplitude.getModuleInitializer();
                }
            }
            break;
            default: {
                timber.log.c.do_.do_("SimpleInitFlow begin");
                // Only this branch validates the config. An invalid config stops init with a
                // RuntimeException before any config is searched or any module is started.
                if (!ConfigUtilsKt.isValid(config)) {
                    throw new RuntimeException("Platforms config not valid!");
                }
                Config applicationConfig = null;
                // Only the first distribution config of the current distribution type is used
                for (DistributionConfig<Config> distributionConfig : config.getPlatformDistributionConfigs()) {
                    if (distributionConfig.getDistributionType() == PlatformsSdk.getDistributionType()){
                        Iterable<Config> configs = distributionConfig.getConfigs();
                        if (configs != null){
                            for (Config c : configs){
                                if (c.getPremiumConfiguration() == PlatformsSdk.getPremiumConfiguration()){
                                    applicationConfig = c;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }

                timber.log.c.do_.do_("Platforms SDK's A/B test mode is enabled: false");

                if (applicationConfig != null) {
                    timber.log.c.do_.do_("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager -> Web");

                    ConfigUtilsKt.initModulesIfExistWithConfig(
                            applicationConfig,
                            Module.SessionTracker,
                            Module.DeviceInfo,
                            Module.Consent,
                            Module.Amplitude,
                            Module.Braze,
                            Module.BigFoot,
                            Module.Adjust,
                            Module.TransactionManager,
                            Module.Web
                    );
                    Module.Amplitude.getModuleInitializer();
                }
            }
            break;
        }
    }
}
