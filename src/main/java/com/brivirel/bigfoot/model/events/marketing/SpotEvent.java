package com.brivirel.bigfoot.model.events.marketing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;


/** Marketing spot event - marketing context event indicating that spot context was updated */
public final class SpotEvent extends MarketingEvent {

  /**
   * Constructs new instance
   * <p>
   * Spot is added to the context data map using "spot" key. If the spot data map already contains
   * a "spot" key, its value takes precedence over the passed spot.
   *
   * @param spot spot of user's journey
   * @param spotData extra marketing context data associated with this event
   */
  public SpotEvent(@Nullable String spot, @NonNull Map<String, String> spotData) {
    // withSpot is static because it must run before the superclass constructor. The base class
    // gets the merged map, while spotData keeps only the caller's extras.
    super("spot", withSpot(spot, spotData));
    this.spotData = spotData;
  }

  @Nullable public final Map<String, String> spotData;

  // Create a mutable map with the spot and put the spot data into that map
  @NonNull
  private static Map<String, String> withSpot(@Nullable String spot, Map<String, String> spotData) {
    Map<String, String> contextData = new java.util.LinkedHashMap<>();
    contextData.put("spot", spot);
    // Put after the spot, so a "spot" key in spotData wins. With spot "home" and spotData
    // {spot=paywall, a=1}, the result is {spot=paywall, a=1}. A null spot still leaves a "spot"
    // key.
    contextData.putAll(spotData);
    return contextData;
  }
}
