package com.brivirel.bigfoot.model.events.marketing;

import androidx.annotation.NonNull;

import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.BigFootEventType;
import com.brivirel.bigfoot.util.BigFootUtils;

import java.util.Map;

/** Base class for all marketing events */
public abstract class MarketingEvent extends BigFootEvent {

  @NonNull public final Map<String, String> context;

  @NonNull public final BigFootEventType eventType;

  /**
   * Constructs new instance
   *
   * @param name event name
   * @param context marketing context map associated with this event
   */
  public MarketingEvent(@NonNull String name, @NonNull Map<String, String> context) {
    super(name);
    // The field keeps the caller's map, but the serialized value below is built once here. Later
    // changes to the map do not reach it.
    this.context = context;
    this.eventType = BigFootEventType.MARKETING;

    putNullableString("system", "am4");
    // Keys are prefixed, then the whole map is serialized into one JSON string, so the context is
    // sent as a single value.
    putNullableString(
        "marketing_context", BigFootUtils.toJsonString(BigFootUtils.prefixKeys(context)));
  }

  @NonNull
  @Override
  public final BigFootEventType getType() {
    return eventType;
  }
}
