package com.dormevan.spidersense.domain.internal;

public interface DeviceInfoProvider {
    /**
     * Companion singleton, reachable through the interface type.
     */
    DeviceInfoProviderCompanion Companion = DeviceInfoProviderCompanion.instance;
}
