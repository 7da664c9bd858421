/*
 * Holds a singleton and a Kotlin Lazy that builds a DeviceUtils on its first getValue call and
 * returns that same object afterwards.
 */
package com.dormevan.spidersense.domain.internal;

import com.dormevan.android.core.utils.DeviceUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DeviceInfoProviderCompanion {
    public static final DeviceInfoProviderCompanion instance = new DeviceInfoProviderCompanion();
    public static final Lazy deviceInfoProviderLazy = LazyKt.lazy(DeviceUtils::new);
}
