/*
 * Reports whether a module's indicator class can be loaded and caches the answer for each module.
 */
package com.brivirel.android.module;

import java.util.EnumMap;

import timber.log.Timber;

public final class ModuleAvailabilityChecker {

    public static final ModuleAvailabilityChecker INSTANCE = new ModuleAvailabilityChecker();
    public static final EnumMap<Module, Boolean> cache = new EnumMap<>(Module.class);

    public final synchronized boolean isAvailable(Module module) {
        Boolean isAvailable = cache.get(module);
        // Class.forName runs only on the first query for each module. A failure is cached as
        // false, so it is not tried again.
        if (isAvailable == null) {
            try {
                String moduleIndicatorClass = module.getIndicatorClass();
                Class.forName(moduleIndicatorClass);
                isAvailable = true;
            } catch (Exception e) {
                Timber.d(e);
                isAvailable = false;
            }
            cache.put(module, isAvailable);
        }

        return isAvailable;
    }
}
