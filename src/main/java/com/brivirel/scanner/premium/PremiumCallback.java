/*
 * Declares an interface with no members in the premium package.
 */
package com.brivirel.scanner.premium;

public interface PremiumCallback {
}
