/*
 * Abstract class with no members, adding one more layer under BaseGlidePremiumConfigurator.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui;

import com.brivirel.scanner.getpremium.configuration.BaseGlidePremiumConfigurator;

public abstract class BaseWebUiConfigurator extends BaseGlidePremiumConfigurator {
}
