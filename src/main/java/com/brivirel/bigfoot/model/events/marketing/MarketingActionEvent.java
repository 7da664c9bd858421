package com.brivirel.bigfoot.model.events.marketing;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Marketing action event - indicates that user has performed some action within the app triggered
 * by marketing tools
 */
public final class MarketingActionEvent extends MarketingEvent {

  /**
   * Constructs new instance
   *
   * @param type action event type
   * @param context marketing context data associated with this event
   */
  public MarketingActionEvent(@NonNull String type, @NonNull Map<String, String> context) {
    super("action", context);
    // The action type is added after the base class has put system and marketing_context, so the
    // event ends up with all three.
    putNullableString("type", type);
  }
}
