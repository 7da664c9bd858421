package com.brivirel.bigfoot.model.events.validation;

import java.util.List;

/**
 * The lists are stored as given, so later changes by their owner show through the report.
 */
public final class ValidationReport {
  public final Validation.SourceStatus sourceStatus;
  public final List<String> purchases;
  public final List<?> entitlements;
  public final Validation.Subscription subscription;

  public ValidationReport(
      Validation.SourceStatus sourceStatus,
      List<String> purchases,
      List<?> entitlements,
      Validation.Subscription subscription) {
    this.sourceStatus = sourceStatus;
    this.purchases = purchases;
    this.entitlements = entitlements;
    this.subscription = subscription;
  }
}
