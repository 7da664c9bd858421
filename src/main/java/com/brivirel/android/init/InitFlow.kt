package com.brivirel.android.init

import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.ConfigHolder

/**
 * Base of the SDK initialization flows.
 */
abstract class InitFlow {

    init {
        // Fails when the application has not been set yet
        AppContext.app
    }

    /**
     * Initializers run in declaration order, so this runs only after the app check above passes.
     */
    protected val store = PlatformsSdk.getInfraConfigProvider()

    abstract fun init(configHolder: ConfigHolder)
}
