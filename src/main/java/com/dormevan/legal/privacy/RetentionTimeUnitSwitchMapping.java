/*
 * Builds, once at class load, a lookup from RetentionTimeUnit ordinals to case numbers 1 to 4 for
 * switch statements.
 */
package com.dormevan.legal.privacy;

// Maps RetentionTimeUnit ordinals to switch case indices.
public abstract class RetentionTimeUnitSwitchMapping {

  public static final int[] $SwitchMap$com$dormevan$legal$privacy$RetentionTimeUnit;

  static {
    // Sized from values(), so any ordinal not assigned below stays 0, a value no entry here uses.
    int[] mapping = new int[RetentionTimeUnit.values().length];
    // Catching NoSuchFieldError lets loading continue if that constant is absent at runtime; its
    // slot then stays 0.
    try {
      mapping[RetentionTimeUnit.UP_TO_MONTHS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[RetentionTimeUnit.UP_TO_YEARS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[RetentionTimeUnit.YEARS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[RetentionTimeUnit.DEFINED_BY_THIRD_PARTY.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$dormevan$legal$privacy$RetentionTimeUnit = mapping;
  }
}
