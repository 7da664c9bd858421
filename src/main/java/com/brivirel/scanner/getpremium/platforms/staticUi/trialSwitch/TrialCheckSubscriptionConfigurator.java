/*
 * Trial-check offer view model that inherits its product ids and configurator from
 * TrialSwitchBaseConfigurator and only sets its screen id to a fixed title.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch;

import android.app.Application;
import android.os.Bundle;

public class TrialCheckSubscriptionConfigurator extends TrialSwitchBaseConfigurator {

    public final String title;

    public TrialCheckSubscriptionConfigurator(Application application, Bundle arguments) {
        super(application, arguments);
        this.title = "Trial Check Subscription";
    }

    @Override
    public String getScreenId() {
        return title;
    }

}
