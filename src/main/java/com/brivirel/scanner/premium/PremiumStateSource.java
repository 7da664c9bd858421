/*
 * Interface with no members; PremiumStatusWatcher implements it alongside the other premium
 * interfaces.
 */
package com.brivirel.scanner.premium;

public interface PremiumStateSource {
}
