/*
 * Declares an empty interface with no methods, used only as a type.
 */
package com.dormevan.spidersense.domain.internal;

public interface DeviceInfoListener {
}
