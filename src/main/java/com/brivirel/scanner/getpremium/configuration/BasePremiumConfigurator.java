/*
 * Abstract view model base that keeps a public defaultConfigurator slot and passes the application
 * and argument bundle straight to its parent.
 */
package com.brivirel.scanner.getpremium.configuration;

import android.app.Application;
import android.os.Bundle;

import com.brivirel.scanner.getpremium.platforms.BasePremiumViewModel;

public abstract class BasePremiumConfigurator extends BasePremiumViewModel {

    /**
     * Starts null; WebUiPaywallViewModel fills it on first use from its argument bundle.
     */
    public DefaultConfigurator defaultConfigurator;

    public BasePremiumConfigurator(Application application, Bundle arguments) {
        super(application, arguments);
    }
}
