/*
 * Immutable pair of boolean flags, one for terms of service and one for privacy policy, with
 * equals, hashCode and toString all built from both flags.
 */
package com.dormevan.legal.model;

public final class LegalNotifications {

  public final boolean shouldNotifyTermsOfService;

  public final boolean shouldNotifyPrivacyPolicy;

  public LegalNotifications(boolean shouldNotifyTermsOfService, boolean shouldNotifyPrivacyPolicy) {
    this.shouldNotifyTermsOfService = shouldNotifyTermsOfService;
    this.shouldNotifyPrivacyPolicy = shouldNotifyPrivacyPolicy;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The instanceof check also rejects null, so equals(null) returns false.
    if (!(other instanceof LegalNotifications)) {
      return false;
    }
    LegalNotifications otherLegalNotifications = (LegalNotifications) other;
    if (this.shouldNotifyTermsOfService
        != otherLegalNotifications.shouldNotifyTermsOfService) {
      return false;
    }
    if (this.shouldNotifyPrivacyPolicy != otherLegalNotifications.shouldNotifyPrivacyPolicy) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // The terms flag times 31 plus the privacy flag gives 0, 1, 31 or 32, so all four flag
    // combinations hash differently; for example true, false gives 31.
    return (
        (
            (this.shouldNotifyTermsOfService ? 1 : 0)
                * 31)
        + (this.shouldNotifyPrivacyPolicy ? 1 : 0)
    );
  }

  public final String toString() {
    return (
        "LegalNotifications(shouldNotifyTermsOfService="
            + this.shouldNotifyTermsOfService
            + ", shouldNotifyPrivacyPolicy="
            + this.shouldNotifyPrivacyPolicy
            + ")"
    );
  }
}
