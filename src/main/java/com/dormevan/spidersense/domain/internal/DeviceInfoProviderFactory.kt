package com.dormevan.spidersense.domain.internal

import com.dormevan.android.core.utils.CoreUtilsHelper

/**
 * Factory used to create an instance of the [CoreUtilsHelper].
 */
internal object DeviceInfoProviderFactory : () -> CoreUtilsHelper {
    /**
     * Returns an instance of [CoreUtilsHelper].
     *
     * This method is operator because allows for a shortened invocation of the function, such as
     * `deviceInfoProviderFactory()` instead of `deviceInfoProviderFactory.invoke()`.
     *
     * @return An instance of [CoreUtilsHelper].
     */
    override operator fun invoke(): CoreUtilsHelper {
        // Each call builds a new helper; sharing comes from the lazy holder in DeviceInfoProvide.
        return CoreUtilsHelper()
    }
}
