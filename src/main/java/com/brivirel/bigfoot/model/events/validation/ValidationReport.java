/*
 * Plain holder for one validation result: source status, in-app purchases, subscription
 * entitlements and a single subscription. The constructor stores each reference as passed, with no
 * null checks, so the lists are the caller's own objects.
 */
package com.brivirel.bigfoot.model.events.validation;

import java.util.List;

public final class ValidationReport {
  public final Validation.SourceStatus sourceStatus;
  public final List<Validation.InApp> purchases;
  public final List<Validation.Subscription> entitlements;
  public final Validation.Subscription subscription;

  public ValidationReport(
      Validation.SourceStatus sourceStatus,
      List<Validation.InApp> purchases,
      List<Validation.Subscription> entitlements,
      Validation.Subscription subscription) {
    this.sourceStatus = sourceStatus;
    this.purchases = purchases;
    this.entitlements = entitlements;
    this.subscription = subscription;
  }
}
