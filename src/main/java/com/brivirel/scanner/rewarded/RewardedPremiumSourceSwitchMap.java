/*
 * Builds a table once, when the class is initialised, indexed by enum ordinal, whose values number
 * the four sources 1 to 4; for example, Signature maps to 2. Each slot is filled inside its own
 * try, so a constant absent at runtime is skipped and its slot stays 0.
 */
package com.brivirel.scanner.rewarded;

// Maps RewardedPremiumSource ordinals to switch case numbers
public abstract class RewardedPremiumSourceSwitchMap {
  public static final int[] $SwitchMap$com$brivirel$scanner$rewarded$RewardedPremiumSource;

  static {
    int[] mapping = new int[RewardedPremiumSource.values().length];
    try {
      mapping[RewardedPremiumSource.Highlight.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[RewardedPremiumSource.Signature.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[RewardedPremiumSource.OCR.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    try {
      mapping[RewardedPremiumSource.ScanLimit.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$com$brivirel$scanner$rewarded$RewardedPremiumSource = mapping;
  }
}
