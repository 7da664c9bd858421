/*
 * Lists the optional SDK modules, tying each to the fully qualified name of a class whose presence
 * marks that module as included, plus two numeric values. Reading moduleInitializer first asks
 * ModuleAvailabilityChecker. It then returns a cached initializer, or creates one by reflection
 * and caches it. Any failure is logged and yields null, so callers must handle a missing
 * initializer.
 */
package com.brivirel.android.module

import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Enum containing all available modules in platforms sdk. This is used to create module by indicator class
 *
 * @param indicatorClass special class to indicate that module library is in project
 */
enum class Module(
    val indicatorClass: String,
    val beforeInit: Long,
    val afterInit: Long
) {

    SessionTracker("com.brivirel.android.sessiontracker.SessionTrackerModuleInitializer", 101, 102),
    Oem("com.brivirel.platforms.oem.OemModuleInitializer", 103, 104),
    Am4("com.brivirel.am4.Am4ModuleInitializer", 105, 106),
    Advertiser("com.brivirel.ads.OptimizerInitModule", 107, 108),
    Houston("com.brivirel.android.houston.HoustonModule", 109, 110),
    Adjust("com.brivirel.android.AdjustInitModule", 111, 112),
    Analytics("com.brivirel.android.AnalyticsModuleInitializer", 113, 114),
    TransactionManager("com.brivirel.android.transaction.manager.TransactionManagerInitializer", 115, 116),
    Answers("com.crashlytics.android.answers.Answers", 117, 118),
    Auth("com.brivirel.platforms.auth.AuthModule", 119, 120),
    Web("com.brivirel.android.web.WebModule", 121, 122),
    BigFoot("com.brivirel.bigfoot.BigFootModuleInitializer", 123, 124),
    Consent("com.brivirel.consent.ConsentModuleInitializer", 125, 126),
    DeviceInfo("com.brivirel.device.info.DeviceInfoModuleInitializer", 127, 128),
    Braze("com.brivirel.braze.BrazeModuleInitializer", 129, 130),
    Billing("com.brivirel.billing.client.BillingModule", 131, 132),
    Amplitude("com.brivirel.amplitude.AmplitudeModuleInitializer", 133, 134);

    /**
     * Each constant owns its own map and only ever keys it by its own indicatorClass, so the map
     * holds at most one initializer.
     */
    private val initializerCache = ConcurrentHashMap<String, ModuleInitializer>()

    private fun fromCache(indicator: String): ModuleInitializer? {
        return initializerCache[indicator]
    }

    private fun instantiate(indicator: String): ModuleInitializer {
        // Needs a no-argument constructor; a missing class, a throwing constructor or a class that
        // is not a ModuleInitializer all raise an exception, which the getter turns into null.
        return Class.forName(indicator).newInstance() as ModuleInitializer
    }

    /**
     * Evaluated on every read, but after the first success the cached instance is returned as long
     * as the availability check still passes.
     */
    val moduleInitializer: ModuleInitializer? get() {
        return if (ModuleAvailabilityChecker.INSTANCE.isAvailable(this)) {
            try {
                fromCache(indicatorClass) ?: instantiate(indicatorClass).also { module ->
                    initializerCache[indicatorClass] = module
                }
            } catch (e: Exception) {
                Timber.w("Load of module $indicatorClass failed")
                e.printStackTrace()
                null
            }
        } else {
            // Unavailable modules skip reflection entirely, and nothing is cached for them.
            Timber.w("Load of module $indicatorClass failed - doesn't exist")
            null
        }
    }

    fun logModuleConfigAbsent() {
        // The %s is filled with the constant's name, so Billing logs "Billing module init failed.
        // Module config is not provided...".
        Timber.e("%s module init failed. Module config is not provided. Check your platforms sdk config json.", this.toString())
    }
}
