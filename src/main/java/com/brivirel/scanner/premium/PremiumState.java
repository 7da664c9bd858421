/*
 * Abstract base with no members; DefaultPremium is the subclass defined alongside it.
 */
package com.brivirel.scanner.premium;

public abstract class PremiumState {}
