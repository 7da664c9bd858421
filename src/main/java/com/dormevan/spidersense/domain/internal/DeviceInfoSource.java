/*
 * Exposes the shared DeviceInfoProviderCompanion through an implicitly static constant on the
 * interface.
 */
package com.dormevan.spidersense.domain.internal;

public interface DeviceInfoSource {
    DeviceInfoProviderCompanion companion = DeviceInfoProviderCompanion.instance;
}
