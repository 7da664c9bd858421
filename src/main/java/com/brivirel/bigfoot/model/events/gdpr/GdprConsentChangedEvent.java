package com.brivirel.bigfoot.model.events.gdpr;

import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.BigFootEventType;

/**
 * The event indicates that user has changed the {@link GdprConsentStatus} to the new value.
 */
public final class GdprConsentChangedEvent extends BigFootEvent {

  /** New consent status */
  @NonNull public final GdprConsentStatus status;

  /** The type of event - {@link BigFootEventType#GDPR_CONSENT} */
  @NonNull public final BigFootEventType eventType;

  /**
   * Constructs new instance.
   *
   * @param status The new status
   */
  public GdprConsentChangedEvent(@NonNull GdprConsentStatus status) {
    // Only the name separates this from GdprConsentShownEvent, since both report GDPR_CONSENT as
    // their type.
    super("changed");
    this.status = status;
    this.eventType = BigFootEventType.GDPR_CONSENT;

    // The consent value is whatever c_2.while_ returns for the status. The status field keeps the
    // object itself.
    putNullableString("consent", status.name().toLowerCase(java.util.Locale.ROOT));
  }

  @NonNull
  @Override
  public BigFootEventType getType() {
    return eventType;
  }
}
