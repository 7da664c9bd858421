/*
 * Records an event that is always named MARKER. The caller's name goes into the data under the key
 * name.
 */
package com.brivirel.am4.event;

public final class MarkerEvent extends AmEvent {
  public final AmEventType eventType = AmEventType.MARKER;
  public MarkerEvent(String name) {
    super("MARKER");
    putNullableString("name", name);
  }

  @Override
  public final AmEventType getEventType() {
    return this.eventType;
  }
}
