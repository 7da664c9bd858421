/*
 * Sets up the platforms SDK once per process. It stores the application in AppContext, keeps the
 * verification callback and the init listener, parses the config holder from that listener, and
 * picks an initialization flow based on which modules are present. The lazy distributionType,
 * getConfigValue, isDebugStatus and getInfraConfigProvider all read lateinit state that initialize
 * fills in, so they must not be used before it runs. checkInitialized turns a missing config
 * holder into an IllegalStateException. Other modules read the session trigger and the subject
 * kept here.
 */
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
import kotlin.concurrent.thread
import timber.log.Timber

internal object PlatformsSdk {

    lateinit var configHolder: ConfigHolder
    val trigger = SessionTriggerDao(8)
    val subject = io.reactivex.subjects.PublishSubject.create<Long>()
    /** Read as sessionTrigger by the Houston module. */
    @JvmStatic
    val sessionTrigger get() = trigger
    @JvmStatic
    val distributionType: DistributionType by lazy { configHolder.distributionType }
    @JvmStatic
    lateinit var premiumConfiguration: PremiumConfiguration
    @JvmStatic
    lateinit var infrastructureConfigProvider: InitListener
    @JvmStatic
    lateinit var verificationConfig: VerificationCallback

    /** The app's debug flag, as its infrastructure provider gives it. */
    @JvmStatic
    val isDebugStatus: Boolean get() = infrastructureConfigProvider.isDebug()

    /** The verification callback under the name the transaction manager reads. */
    @JvmStatic
    val verificationCallback: VerificationCallback get() = verificationConfig

    @JvmStatic
    fun getConfigValue(key: String): String? {
        return configHolder.byKey(key)
    }

    /** Throws when a module starts before [initialize] has read the config. */
    fun checkInitialized() = check(::configHolder.isInitialized) { "PlatformsSdk is not initialized" }

    @JvmStatic
    fun getInfraConfigProvider(): InitListener {
        return infrastructureConfigProvider
    }

    /**
     * Initialize Platforms SDK.
     *
     * @throws RuntimeException if no module to initialize is available.
     */
    @JvmStatic
    @Synchronized
    fun initialize(
        application: Application,
        verificationCallback: VerificationCallback,
        configProvider: InitListener,
    ) {
        Timber.i("start Platforms initialization")

        // Returns at once when AppContext already holds an application. A repeated call, or a call
        // after another component has set AppContext, therefore performs none of the steps below.
        if (AppContext.isInitialized) return

        // Store application instance to get global application context
        synchronized(AppContext) {
            if (!AppContext.isInitialized) {
                AppContext.app = application
            }
        }

        Timber.i("AppContext is ready")

        // Initialize WebView in a separate thread.
        thread {
            // Any failure of the user agent lookup is caught and dropped on its own thread.
            runCatching { WebSettings.getDefaultUserAgent(AppContext.app) }
        }

        this.infrastructureConfigProvider = configProvider
        this.verificationConfig = verificationCallback

        Timber.i("dev analytics enabled = false")

        // Must come before the distributionType log below, which triggers the lazy read of
        // configHolder.
        configHolder = ConfigHolderFactory().getConfigHolder(configProvider)

        Timber.i("platforms config is parsed")
        Timber.i("your distribution type is $distributionType")

        premiumConfiguration = configProvider.premiumConfiguration

        Timber.i("your premium configuration is $premiumConfiguration")

        // Checked in order: Am4 selects DefaultInitFlow whatever else is present; Houston together
        // with TransactionManager selects SimpleABInitFlow; TransactionManager alone selects
        // SimpleInitFlow. For example, Houston without TransactionManager throws.
        val flow: InitFlow =
            when {
                ModuleAvailabilityChecker.INSTANCE.isAvailable(Module.Am4) -> DefaultInitFlow()
                ModuleAvailabilityChecker.INSTANCE.isAvailable(Module.Houston) &&
                    ModuleAvailabilityChecker.INSTANCE.isAvailable(Module.TransactionManager) ->
                    SimpleABInitFlow()
                ModuleAvailabilityChecker.INSTANCE.isAvailable(Module.TransactionManager) -> SimpleInitFlow()
                else -> throw RuntimeException(
                    "No modules to init, please add platforms modules to your project build.gradle",
                )
            }

        Timber.i("your initialization flow is $flow, start initialization ...")

        flow.init(configHolder)
    }
}
