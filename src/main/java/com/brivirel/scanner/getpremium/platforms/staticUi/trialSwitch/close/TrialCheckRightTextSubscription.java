/*
 * Subclass of TrialCheckSubscriptionConfigurator that changes only the screen id it reports, a
 * fixed label set once in the constructor.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.close;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionConfigurator;

/** @noinspection unused*/
public final class TrialCheckRightTextSubscription extends TrialCheckSubscriptionConfigurator {

    public final String text;

    public TrialCheckRightTextSubscription(@NonNull Application app, Bundle args) {
        super(app, args);
        text = "Trial Check Right Text Subscription";
    }

    /**
     * The id is the constant text from the constructor, so every instance reports the same value.
     */
    @NonNull
    @Override
    public final String getScreenId() {
        return text;
    }
}
