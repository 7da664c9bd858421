package com.brivirel.bigfoot.model.events.gdpr;

import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.BigFootEventType;

/**
 * The event indicates that GDPR popup has been shown to user.
 */
public final class GdprConsentShownEvent extends BigFootEvent {

  /** The type of event - {@link BigFootEventType#GDPR_CONSENT} */
  @NonNull public final BigFootEventType eventType;

  /**
   * Constructs new instance.
   */
  public GdprConsentShownEvent() {
    // This carries no values beyond its name. Only the name tells it apart from the changed event.
    super("shown");
    this.eventType = BigFootEventType.GDPR_CONSENT;
  }

  @NonNull
  @Override
  public BigFootEventType getType() {
    return eventType;
  }
}
