package com.brivirel.android.module

import android.app.Application
import com.brivirel.android.config.Config

/**
 * Starts one platforms module with its part of the platforms config; created by class name.
 */
interface ModuleInitializer {
    fun initModule(application: Application, config: Config)
}
