/*
 * Shared single instance of a PremiumState subclass that adds no members.
 */
package com.brivirel.scanner.premium;

public final class DefaultPremium extends PremiumState {
    public static final DefaultPremium INSTANCE = new DefaultPremium();
}
