/*
 * Consent initializer whose init does nothing, returned by ConsentModuleFactory.
 */
package com.brivirel.am4.consent;

public final class NoOpConsentModule implements ConsentInitializer {

    @Override public final void init() {}
}
