package com.brivirel.device.info

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.sessiontracker.SessionTracker

/**
 * Initializer of the device info module
 */
@Keep
class DeviceInfoModuleInitializer : ModuleInitializer {

    /**
     * Init module
     * @param application - Application instance
     * @param config - Module configuration
     */
    override fun initModule(application: Application, config: Config) {
        // create UserInfo object on application start
        UserInfo
        // Referencing UserInfo above runs its initializer, which reads AppContext.app, before this
        // subscription starts.
        SessionTracker.getInstance()
            .sessionState
            .subscribe { }
        // Each session start fetches the region.
        UserInfo.subscribeToChanges()
    }
}
