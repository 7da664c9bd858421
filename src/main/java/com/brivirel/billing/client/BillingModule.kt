/*
 * Registers billing as a module. initModule does nothing, and provideBillingBridge creates a new
 * DefaultBillingBridge on every call, so callers do not share an instance.
 */
package com.brivirel.billing.client

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer

@Keep
class BillingModule : ModuleInitializer {

    override fun initModule(application: Application, config: Config) {

    }

    fun provideBillingBridge(): BillingBridge {
        return DefaultBillingBridge()
    }
}
