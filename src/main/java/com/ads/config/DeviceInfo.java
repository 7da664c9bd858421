/*
 * Declares the single device-size check: whether the device is a tablet.
 */
package com.ads.config;

public interface DeviceInfo {
    boolean isTablet();
}
