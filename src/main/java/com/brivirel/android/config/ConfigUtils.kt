/*
 * Picks the active Config from a ConfigHolder by matching the SDK's current distribution type and
 * then its premium configuration. It also runs module initializers with that Config, publishing
 * each module's before and after events on the SDK subject. The validity checks require at least
 * one entry at each level and every nested config valid.
 */
package com.brivirel.android.config

import android.app.Application
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.module.Module

/**
 * Throws NullPointerException when the list is null or either selector finds no match; with
 * duplicates the first match wins.
 */
fun ConfigHolder.config(): Config =
    platformDistributionConfigs
        ?.firstOrNull { it.distributionType == PlatformsSdk.distributionType }!!
        .configs
        .firstOrNull { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }!!

/**
 * Does the same two-step lookup over appConfigs, and also throws if the key is absent.
 */
fun ConfigHolder.byKey(key: String): String =
    appConfigs
        ?.firstOrNull { it.distributionType == PlatformsSdk.distributionType }!!
        .configs
        .firstOrNull { it.premiumConfiguration == PlatformsSdk.premiumConfiguration }!!
        .keys[key]!!

/**
 * Init module with [config] if [Module.moduleInitializer] is not null.
 */
fun Config.initModuleIfExistWithConfig(
    module: Module,
    application: Application = AppContext.app,
) {
    // Modules without an initializer are skipped and emit no events.
    module.moduleInitializer?.run {
        // If initModule throws, afterInit is never published.
        PlatformsSdk.subject.onNext(module.beforeInit)
        initModule(
            application = application,
            config = this@initModuleIfExistWithConfig,
        )
        PlatformsSdk.subject.onNext(module.afterInit)
    }
}

fun Config.initModulesIfExistWithConfig(vararg modules: Module) = modules.forEach {
    initModuleIfExistWithConfig(it)
}

val Config.isBillingEnabled: Boolean
    get() = transactionManagerConfig != null

val Config.isHoustonEnabled: Boolean
    get() = houstonConfig != null

/**
 * Ensure that [DistributionConfig] is valid.
 */
val DistributionConfig<out ValidConfig>.isValid: Boolean
    get() = configs.isNotEmpty() && configs.all { it.isValid }

/**
 * Ensure that [ConfigHolder] is valid.
 */
val ConfigHolder.isValid: Boolean
    get() = platformDistributionConfigs?.run {
        // A null or empty distribution list counts as invalid.
        isNotEmpty() && all { distribution ->
            distribution.configs.isNotEmpty() && distribution.configs.all { it.isValid }
        }
    } ?: false
