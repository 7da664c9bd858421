/*
 * View model for a compact trial-switch offer screen, built on BaseOfferFullViewModel with a
 * TrialSwitchConfigurator. The constructor fixes the screen id and two default product ids, the
 * monthly plan with trial and without. getConfigurator builds the configurator from the screen
 * arguments and those ids on its first call, then returns the cached instance.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.scanner.getpremium.DefaultSubscriptions;
import com.brivirel.scanner.getpremium.configuration.BaseOfferFullViewModel;
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialSwitchConfigurator;

/** @noinspection unused*/
public final class TrialSwitchCompactV1Subscription
    extends BaseOfferFullViewModel<TrialSwitchConfigurator> {

  @NonNull public final String text;
  @NonNull public final String[] productIds;

  public TrialSwitchCompactV1Subscription(@NonNull Application app, @Nullable Bundle args) {
    super(app, args);
    text = "Trial Switch Compact V1 Subscription";
    // getConfigurator passes this same array to fromBundle, so it must be set before the first
    // getConfigurator call.
    productIds =
        new String[] {
          DefaultSubscriptions.MONTH.getProductId(),
          DefaultSubscriptions.MONTH_WITHOUT_TRIAL.getProductId()
        };
  }

  @NonNull
  @Override
  public final String getScreenId() {
    return text;
  }

  @NonNull
  @Override
  public final String[] getDefaultProductIds() {
    return productIds;
  }

  @NonNull
  @Override
  public final TrialSwitchConfigurator getConfigurator() {
    // noinspection ConstantConditions
    if (cachedConfigurator == null) {
      cachedConfigurator =
          TrialSwitchConfigurator.Companion.fromBundle(arguments, productIds);
    }
    return cachedConfigurator;
  }
}
