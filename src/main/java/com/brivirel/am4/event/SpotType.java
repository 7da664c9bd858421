/*
 * Spot kinds, each paired with the lowercase string getType returns.
 */
package com.brivirel.am4.event;

public enum SpotType {
  DIRECT("direct"),
  FROM_EVENT("from_event");

  private final String type;

  SpotType(String type) {
    this.type = type;
  }

  public final String getType() {
    return type;
  }
}
