/*
 * Defines an immutable SendPolicy value holding one shouldSendEvent flag, with equality, hashing
 * and a string form based on that flag.
 */
package com.dormevan.spidersense.domain.entities;

public final class Standard implements SendPolicy {
  public final boolean shouldSendEvent;

  public Standard(boolean shouldSendEvent) {
    super();

    this.shouldSendEvent = shouldSendEvent;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Checks the exact type, so InternalUsers or PremiumUsers with the same flag are not equal to
    // this.
    if (o instanceof Standard == false) {
      return false;
    }
    Standard other = (Standard) o;
    if (this.shouldSendEvent != other.shouldSendEvent) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The hash is 1 for true and 0 for false, so it stays consistent with equals.
    int result = (this.shouldSendEvent ? 1 : 0);

    return result != 0 ? 1 : result;
  }

  @Override
  public String toString() {
    return "Standard(shouldSendEvent=" + this.shouldSendEvent + ")";
  }
}
