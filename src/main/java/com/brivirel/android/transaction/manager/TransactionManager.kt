/*
 * Sets up the transaction manager from the app config. It resolves a response code definer, a
 * billing client factory and a server API from class name lists. Only when a transaction manager
 * config is present does it build a TransactionConfig for TransactionManagerCore, forward an
 * optional ld track id and flip the initialized flow to true. initModule must run before
 * responseCodeDefiner or billingClientFactory are read, since both are lateinit.
 */
package com.brivirel.android.transaction.manager

import android.app.Application
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.billing.abstraction.init.api.ServerApiNames
import com.brivirel.android.billing.abstraction.init.api.TMServerApi
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactoryNames
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefinerNames
import com.brivirel.android.billing.abstraction.init.newFirstAvailable
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.transaction.manager.analytics.tracker.attribution.PaymentProcessorTracker
import com.brivirel.android.transaction.manager.core.TransactionConfig
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.google.firebase.heartbeatinfo.ConsentHelper
import kotlinx.coroutines.flow.MutableStateFlow

internal object TransactionManager : ModuleInitializer {

    /**
     * Stays false when the module config is absent, because the only emission happens inside the
     * config branch.
     */
    val initialized = MutableStateFlow(false)

    lateinit var responseCodeDefiner: ResponseCodeDefiner

    internal lateinit var billingClientFactory: BillingClientFactory
        private set

    override fun initModule(application: Application, config: Config) {
        // These three lookups run before the config check, so the lateinit fields are set even
        // when the module is unconfigured; a lookup returning the wrong type fails its cast with
        // ClassCastException.
        responseCodeDefiner = ResponseCodeDefinerNames.CLASS_NAMES.newFirstAvailable() as ResponseCodeDefiner
        billingClientFactory = BillingClientFactoryNames.CLASS_NAMES.newFirstAvailable() as BillingClientFactory
        val serverApi = ServerApiNames.CLASS_NAMES.newFirstAvailable() as TMServerApi
        // let returns the non-null Boolean from tryEmit, so the elvis branch that logs an absent
        // config runs only when transactionManagerConfig is null.
        config.transactionManagerConfig?.let { transactionConfig ->
            PlatformsSdk.checkInitialized()
            TransactionManagerCore.initialize(
                    TransactionConfig(
                            apiKey = transactionConfig.apiKey,
                            secretKey = transactionConfig.apiSecretKey,
                            adjustAppToken = config.adjustConfig.adjustAppToken,
                            serverUrl = transactionConfig.serverUrl ?: "https://billing-server.example/",
                            tmServerApi = serverApi,
                            isNeedUpdateStatus = transactionConfig.needUpdateStatus,
                            verificationListener = PlatformsSdk.verificationCallback,
                            verificationToTrackSelector = ConsentHelper(),
                            adjustPurchaseAttributionToken = transactionConfig.adjustPurchaseAttributionToken,
                            trackableProcessors = transactionConfig.trackableProcessors
                                    ?: PaymentProcessorTracker.paymentProcessors
                    )
            )
            // A null or empty ld track value leaves the core's track id untouched.
            if (!config.ldTrack.isNullOrEmpty()) {
                TransactionManagerCore.setLdTrackId(config.ldTrack!!)
            }
            // tryEmit on a MutableStateFlow never suspends and always succeeds, replacing the
            // current value.
            initialized.tryEmit(true)
        }
                ?: Module.TransactionManager.logModuleConfigAbsent()
    }
}
