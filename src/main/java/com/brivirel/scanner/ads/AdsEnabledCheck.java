/*
 * Single-method contract reporting whether ads are currently enabled.
 */
package com.brivirel.scanner.ads;

public interface AdsEnabledCheck {
    boolean isEnabled();
}
