package com.dormevan.spidersense.domain.internal

import com.dormevan.android.core.utils.DeviceUtils

// Shared by every device info provider.
internal val deviceInfoProvider: DeviceUtils by lazy { DeviceUtils() }
