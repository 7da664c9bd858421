/*
 * Reports whether a module's indicator class can be loaded through Class.forName. The answer for
 * each module is cached in a shared EnumMap, so a module is probed once, and the synchronized
 * method guards that cache.
 */
package com.brivirel.android.module;

import java.util.EnumMap;

import timber.log.c;

/**
 * Checks whether a module is available by looking up its indicator class.
 */
public final class ModuleChecker {

    public static final ModuleChecker INSTANCE = new ModuleChecker();

    public static final EnumMap<Module, Boolean> cache = new EnumMap<>(Module.class);

    public final synchronized boolean isModuleAvailable(Module module) {
        Boolean status = cache.get(module);
        if (status == null) {
            try {
                Class.forName(module.getIndicatorClass());
                status = true;
            } catch (Exception e) {
                c.do_.if_(e);
                // An Exception from the lookup marks the module unavailable. That result is cached
                // as well, so the module is not probed again while its entry stays.
                status = false;
            }
            //Cache result
            cache.put(module, status);
        }
        return status;
    }
}
