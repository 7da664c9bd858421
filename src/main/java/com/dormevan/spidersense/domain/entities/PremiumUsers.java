/*
 * Defines an immutable SendPolicy value holding one shouldSendEvent flag, with equality, hashing
 * and a string form all based on that flag.
 */
package com.dormevan.spidersense.domain.entities;

public final class PremiumUsers implements SendPolicy {
  public final boolean shouldSendEvent;

  public PremiumUsers(boolean shouldSendEvent) {
    super();

    this.shouldSendEvent = shouldSendEvent;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Checks the exact type, so an InternalUsers or Standard holding the same flag never compares
    // equal to this.
    if (o instanceof PremiumUsers == false) {
      return false;
    }
    PremiumUsers other = (PremiumUsers) o;
    if (this.shouldSendEvent != other.shouldSendEvent) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The hash is 1 for true and 0 for false, which matches equals.
    int result = (this.shouldSendEvent ? 1 : 0);

    return result != 0 ? 1 : result;
  }

  @Override
  public String toString() {
    return "PremiumUsers(shouldSendEvent=" + this.shouldSendEvent + ")";
  }
}
