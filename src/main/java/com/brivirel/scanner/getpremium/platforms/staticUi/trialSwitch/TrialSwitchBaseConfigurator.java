package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch;

import android.app.Application;
import android.os.Bundle;

import com.brivirel.scanner.documents.db.entities.sign.SignConfiguratorFactory;
import com.brivirel.scanner.getpremium.DefaultSubscriptions;
import com.brivirel.scanner.getpremium.configuration.BaseOfferViewModel;

public abstract class TrialSwitchBaseConfigurator extends BaseOfferViewModel {

    public final String[] productIds;

    public TrialSwitchBaseConfigurator(Application application, Bundle arguments) {
        super(application, arguments);
        // Monthly product only. It is returned by getDefaultProductIds and passed to the factory.
        this.productIds = new String[]{DefaultSubscriptions.MONTH.getProductId()};
    }

    @Override
    public final String[] getDefaultProductIds() {
        return productIds;
    }

    @Override
    public final TrialSwitchConfigurator getConfigurator() {
        // Created on the first call and cached. The cast throws ClassCastException if the cached
        // configurator is not a TrialSwitchConfigurator.
        if (configurator == null) configurator = SignConfiguratorFactory.configuratorFromBundle(arguments, productIds);
        return (TrialSwitchConfigurator) configurator;
    }
}
