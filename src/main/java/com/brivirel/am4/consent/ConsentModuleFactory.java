package com.brivirel.am4.consent;

import com.brivirel.android.module.ModuleInitializer;

/**
 * Each call returns a new NoOpConsentModule.
 */
public final class ConsentModuleFactory implements ModuleInitializer {
    @Override
    public final Object initialize() {
        return new NoOpConsentModule();
    }
}
