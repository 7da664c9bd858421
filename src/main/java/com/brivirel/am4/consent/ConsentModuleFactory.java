/*
 * Module initializer whose initialize call returns a new NoOpConsentModule each time.
 */
package com.brivirel.am4.consent;

import com.brivirel.android.module.ModuleInitializer2;

public final class ConsentModuleFactory implements ModuleInitializer2 {
    @Override
    public final Object initialize() {
        return new NoOpConsentModule();
    }
}
