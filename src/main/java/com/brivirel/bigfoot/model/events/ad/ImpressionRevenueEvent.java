/*
 * Ad impression revenue event named "ilrd" in the ADS category. The constructor records the raw
 * payload and a constant mediation value through putNullableString, and getType returns the stored
 * ADS type.
 */
package com.brivirel.bigfoot.model.events.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.BigFootEventType;

import java.util.Map;

public final class ImpressionRevenueEvent extends BigFootEvent {

  @Nullable public Map<String, String> custom;

  @NonNull public final String payload;

  @NonNull public final BigFootEventType eventType;

  public ImpressionRevenueEvent(@NonNull String payload) {
    super("ilrd");
    this.payload = payload;
    this.eventType = BigFootEventType.ADS;

    putNullableString("payload", payload);
    // Mediation is the same for every instance and is not read from the payload.
    putNullableString("mediation", "applovin");
    putNullableString("custom", null);
  }

  @NonNull
  @Override
  public BigFootEventType getType() {
    return eventType;
  }
}
