package com.brivirel.android.transaction.manager

import android.app.Application
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.billing.abstraction.init.api.ServerApiNames
import com.brivirel.android.billing.abstraction.init.api.TMServerApi
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactoryNames
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefinerNames
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.transaction.manager.analytics.tracker.attribution.PaymentProcessorTracker
import com.brivirel.android.transaction.manager.core.TransactionConfig
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.google.firebase.heartbeatinfo.e_2
import kotlinx.coroutines.flow.MutableStateFlow

internal object TransactionManager : ModuleInitializer {

    val initialized = MutableStateFlow(false)

    lateinit var responseCodeDefiner: ResponseCodeDefiner

    internal lateinit var billingClientFactory: BillingClientFactory
        private set

    override fun initModule(application: Application, config: Config) {
        // These lookups run before the config check, so both lateinit fields are set even when the
        // transaction config is absent.
        responseCodeDefiner = e_2.volatile_(ResponseCodeDefinerNames.instance) as ResponseCodeDefiner
        billingClientFactory = e_2.volatile_(BillingClientFactoryNames.instance) as BillingClientFactory
        val serverApi = e_2.volatile_(ServerApiNames.instance) as TMServerApi
        // With no transaction manager config, the core is never initialized and `initialized`
        // stays false; only a log marks the absence.
        config.transactionManagerConfig?.let { transactionConfig ->
            PlatformsSdk.checkInitialized()
            TransactionManagerCore.initialize(
                    TransactionConfig(
                            apiKey = transactionConfig.apiKey,
                            apiSecretKey = transactionConfig.apiSecretKey,
                            adjustAppToken = config.adjustConfig.adjustAppToken,
                            serverUrl = transactionConfig.serverUrl ?: "https://billing-server.example/",
                            serverApi = serverApi,
                            needUpdateStatus = transactionConfig.needUpdateStatus,
                            verificationCallback = PlatformsSdk.verificationCallback,
                            consentProvider = e_2(),
                            adjustPurchaseAttributionToken = transactionConfig.adjustPurchaseAttributionToken,
                            trackablePaymentProcessors = transactionConfig.trackableProcessors
                                    ?: PaymentProcessorTracker.paymentProcessors
                    )
            )
            // A null or empty ldTrack is skipped, leaving whatever id the core already holds.
            if (!config.ldTrack.isNullOrEmpty()) {
                TransactionManagerCore.instance.setLdTrackId(config.ldTrack)
            }
            // tryEmit on a MutableStateFlow always succeeds, and it runs only after the core is
            // set up, so collectors waiting for true can use the instance.
            initialized.tryEmit(true)
        }
                ?: Module.TransactionManager.logModuleConfigAbsent()
    }
}
