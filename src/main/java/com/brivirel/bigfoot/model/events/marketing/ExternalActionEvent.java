package com.brivirel.bigfoot.model.events.marketing;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;

/**
 * Marketing external action event - indicates that app was opened externally using a marketing
 * campaign
 */
public final class ExternalActionEvent extends MarketingEvent {

  public ExternalActionEvent(@NonNull LinkedHashMap<String, String> context, boolean external) {
    super("external_action", context);
    this.external = external;
    // Source is always push. The external flag is kept only as a field and is never put as a
    // value.
    putNullableString("source", "push");
  }

  public final boolean external;
}
