/*
 * Chooses one platform Config for the running app and starts its modules. The holder is validated
 * first. It is then searched for the first distribution config whose type equals the SDK's
 * distribution type, and inside that for the first Config whose premium configuration equals the
 * SDK's. The modules are handed over for initialization only when both matches exist; otherwise
 * the method returns without starting anything.
 */
package com.brivirel.android.init;

import com.brivirel.android.PlatformsSdk;
import com.brivirel.android.config.Config;
import com.brivirel.android.config.ConfigHolder;
import com.brivirel.android.config.ConfigUtilsKt;
import com.brivirel.android.config.DistributionConfig;
import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.PremiumConfiguration;
import com.brivirel.android.module.Module;

import java.util.Iterator;
import java.util.List;

public final class SimpleInitFlow extends InitFlow {

    @Override
    public final void init(ConfigHolder configHolder) {
        timber.log.Timber.i("SimpleInitFlow begin");

        // An invalid holder stops startup with a RuntimeException before any matching is done.
        if (!ConfigUtilsKt.isValid(configHolder)) {
            throw new RuntimeException("Platforms config not valid!");
        }
        // Stays null when no distribution config matches. The first match wins, so later entries
        // of the same type are ignored.
        DistributionConfig<Config> distributionConfig = null;
        Iterator<DistributionConfig<Config>> iterator = configHolder.getPlatformDistributionConfigs().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            DistributionConfig<Config> next = iterator.next();
            DistributionType distributionType = next.getDistributionType();
            if (distributionType == PlatformsSdk.getDistributionType()) {
                distributionConfig = next;
                break;
            }
        }
        Config configByPremiumVariant = null;
        if (distributionConfig != null) {
            List<Config> configList = distributionConfig.getConfigs();
            // A null config list is treated like an empty one and leaves no Config selected.
            if (configList != null) {
                Iterator<Config> it = configList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Config next2 = it.next();
                    PremiumConfiguration premiumConfiguration = next2.getPremiumConfiguration();
                    if (premiumConfiguration == PlatformsSdk.getPremiumConfiguration()) {
                        configByPremiumVariant = next2;
                        break;
                    }
                }
            }
        }
        // This is fixed at false, so the log below always reports the test mode as disabled.
        boolean enabledABTestMode = false;

        timber.log.Timber.i("Platforms SDK's A/B test mode is enabled: " + enabledABTestMode);


        if (configByPremiumVariant != null) {
            timber.log.Timber.i("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager -> Web");
            // Modules are passed in this array order, so session tracking and device info come
            // before consent, analytics, transactions and web.
            Module[] modules = {
                    Module.SessionTracker,
                    Module.DeviceInfo,
                    Module.Consent,
                    Module.Amplitude,
                    Module.Braze,
                    Module.BigFoot,
                    Module.Adjust,
                    Module.TransactionManager,
                    Module.Web,
            };
            ConfigUtilsKt.initModulesIfExistWithConfig(configByPremiumVariant, modules);

            Module.Amplitude.getModuleInitializer();
        }
    }

}
