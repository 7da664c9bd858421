package com.brivirel.android.sessiontracker.stats

import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleAvailabilityChecker
import com.brivirel.android.module.ModuleInitializer2
import timber.log.Timber

/**
 * Builds a module's optional part by its class name when every module it needs is in the app;
 * otherwise (or when that class cannot be made) the fallback's instance, null without a fallback.
 */
class SessionStatsBuilder(@JvmField val kind: Int) {

    @JvmField
    var modules: List<Module> = emptyList()

    @JvmField
    var className: String? = null

    @JvmField
    var fallback: ModuleInitializer2? = null

    fun build(): Any? {
        val name = className
        if (name != null && modules.all { ModuleAvailabilityChecker.INSTANCE.isAvailable(it) }) {
            try {
                return Class.forName(name).newInstance()
            } catch (e: Exception) {
                Timber.w(e, "Unable to create %s", name)
            }
        }
        return fallback?.initialize()
    }
}
