/*
 * Provides a SendDecision with no state, plus one shared instance created when the class loads.
 */
package com.dormevan.spidersense.domain.entities;

public final class Skip implements SendDecision {
  public static final Skip instance;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof Skip == false) {
      return false;
    }
    // Skip has no fields, so any two Skip objects are equal.
    return true;
  }

  @Override
  public int hashCode() {
    // A fixed value keeps hashing consistent with equals, since all Skip objects compare equal.
    return 171201022;
  }

  @Override
  public String toString() {
    return "Skip";
  }

  static {
    Skip skip = new Skip();
    instance = skip;
  }
}
