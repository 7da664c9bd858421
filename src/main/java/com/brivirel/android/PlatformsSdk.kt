package com.brivirel.android

import android.app.Application
import android.webkit.WebSettings
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.config.byKey
import com.brivirel.android.init.DefaultInitFlow
import com.brivirel.android.init.InitFlow
import com.brivirel.android.init.InitListener
import com.brivirel.android.init.SimpleABInitFlow
import com.brivirel.android.init.SimpleInitFlow
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleAvailabilityChecker
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao
import com.brivirel.android.verification.VerificationCallback
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import kotlin.concurrent.thread
import timber.log.Timber

/**
 * The lateinit fields are set by initialize, and the getters throw if called before it.
 */
internal object PlatformsSdk {

    lateinit var configHolder: ConfigHolder
    val trigger = SessionTriggerDao(8)
    val subject = io.reactivex.subjects.d()
    /**
     * Lazy, so reading it before configHolder is assigned throws. The first value read is kept for
     * the process.
     */
    private val distributionType: DistributionType by lazy { configHolder.distributionType }
    private lateinit var premiumConfiguration: PremiumConfiguration
    private lateinit var infrastructureConfigProvider: InitListener
    lateinit var verificationConfig: VerificationCallback

    fun getConfigValue(key: String): String? {
        return byKey(configHolder, key)
    }

    fun getInfrastructureConfigProvider(): InitListener {
        return infrastructureConfigProvider
    }

    fun getDistributionType(): DistributionType {
        return distributionType
    }

    fun getPremiumConfiguration(): PremiumConfiguration {
        return premiumConfiguration
    }

    /**
     * Initialize Platforms SDK.
     *
     * @throws RuntimeException if no module to initialize is available.
     */
    @Synchronized
    fun initialize(
        application: Application,
        verificationCallback: VerificationCallback,
        configProvider: ScannerPlatformsInfrastructureConfigProvider,
    ) {
        Timber.if_("start Platforms initialization")

        // Returns early whenever AppContext.app is already set, by this method or elsewhere.
        // Together with @Synchronized, this means the rest runs at most once.
        if (AppContext.isInitialized) return

        // Store application instance to get global application context
        synchronized(AppContext) {
            if (!AppContext.isInitialized) {
                AppContext.app = application
            }
        }

        Timber.if_("AppContext is ready")

        // Initialize WebView in a separate thread.
        thread {
            // Failures are swallowed, and startup does not wait for this thread.
            runCatching { WebSettings.getDefaultUserAgent(AppContext.app) }
        }

        // Assigned before the init flow starts, so the getters return values while it runs.
        this.infrastructureConfigProvider = configProvider
        this.verificationConfig = verificationCallback

        com.google.mlkit.vision.common.internal.c_2.do_ = false

        Timber.if_("dev analytics enabled = false")

        configHolder = ConfigHolderFactory().getConfigHolder(configProvider)

        Timber.if_("platforms config is parsed")
        Timber.if_("your distribution type is ${getDistributionType()}")

        premiumConfiguration = configProvider.premiumConfiguration()

        Timber.if_("your premium configuration is ${getPremiumConfiguration()}")

        // Order sets priority: Am4 wins, Houston needs TransactionManager as well, and
        // TransactionManager alone gets the simple flow. If this throws, AppContext is already
        // set, so a second call returns at the early check.
        val flow: InitFlow =
            when {
                ModuleAvailabilityChecker.isAvailable(Module.Am4) -> DefaultInitFlow()
                ModuleAvailabilityChecker.isAvailable(Module.Houston) &&
                    ModuleAvailabilityChecker.isAvailable(Module.TransactionManager) ->
                    SimpleABInitFlow()
                ModuleAvailabilityChecker.isAvailable(Module.TransactionManager) -> SimpleInitFlow()
                else -> throw RuntimeException(
                    "No modules to init, please add platforms modules to your project build.gradle",
                )
            }

        Timber.if_("your initialization flow is $flow, start initialization ...")

        flow.init(configHolder)
    }
}
