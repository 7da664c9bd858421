/*
 * Shared base for trial-switch offer view models. It fixes the default products to the MONTH
 * subscription and lazily builds a TrialSwitchConfigurator from the arguments; subclasses such as
 * TrialCheckSubscriptionConfigurator supply the screen id.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch;

import android.app.Application;
import android.os.Bundle;

import com.brivirel.scanner.getpremium.DefaultSubscriptions;
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel;

public abstract class TrialSwitchBaseConfigurator extends BaseOfferFullViewModel<TrialSwitchConfigurator> {

    public final String[] productIds;

    public TrialSwitchBaseConfigurator(Application application, Bundle arguments) {
        super(application, arguments);
        this.productIds = new String[]{DefaultSubscriptions.MONTH.getProductId()};
    }

    @Override
    public final String[] getDefaultProductIds() {
        return productIds;
    }

    @Override
    public final TrialSwitchConfigurator getConfigurator() {
        // Created on the first call from arguments and productIds via the companion's fromBundle,
        // then the cached instance is returned on every later call.
        if (cachedConfigurator == null) cachedConfigurator = TrialSwitchConfigurator.Companion.fromBundle(arguments, productIds);
        return (TrialSwitchConfigurator) cachedConfigurator;
    }
}
