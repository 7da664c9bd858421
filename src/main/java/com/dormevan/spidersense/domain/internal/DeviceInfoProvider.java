/*
 * Contract for getting DeviceInfo as a Result that holds either the info or a SpiderSenseError,
 * with a shared Companion instance attached.
 */
package com.dormevan.spidersense.domain.internal;

import com.dormevan.core.functional.Result;
import com.dormevan.spidersense.domain.entities.DeviceInfo;
import com.dormevan.spidersense.domain.entities.SpiderSenseError;

public interface DeviceInfoProvider {
    Result<SpiderSenseError, DeviceInfo> getDeviceInfo();

    DeviceInfoProviderCompanion Companion = DeviceInfoProviderCompanion.instance;
}
