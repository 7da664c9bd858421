package com.brivirel.android.transaction.manager.core

import com.brivirel.android.AppContext
import com.brivirel.android.module.Module
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.stats.SessionStatsBuilder
import com.brivirel.android.transaction.manager.analytics.purchase.PurchaseAnalyticsTracker
import com.brivirel.android.transaction.manager.analytics.tracker.attribution.PaymentProcessorTracker
import com.brivirel.android.transaction.manager.analytics.tracker.bigfoot.BigFootTracker
import com.brivirel.android.transaction.manager.analytics.tracker.consent.ConsentTracker
import com.brivirel.android.transaction.manager.analytics.tracker.messages.MessagesTracker
import com.brivirel.android.transaction.manager.analytics.tracker.preferences.PreferencesTracker
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.transaction.manager.net.ServerClient
import com.brivirel.android.transaction.manager.util.NonTrackedPurchaseStore
import com.brivirel.android.transaction.manager.util.PreferencesHolder
import com.brivirel.android.transaction.manager.util.UserInfoProvider
import com.brivirel.bigfoot.util.BrazeIds
import com.google.android.material.shape.e_2
import com.google.common.reflect.q_2
import app.banner.ui.TaggedWrapper
import app.callbacks.PrefsTrackerFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0

/**
 * Core class that performs all necessary operations to init and work with [DataManager].
 */
internal object TransactionManagerCore {

    private val customPropertiesLazy: Lazy<PreferencesHolder> = lazy { PreferencesHolder(AppContext.app) }
    private val authInfoLazy: Lazy<UserInfoProvider> = lazy { UserInfoProvider(AppContext.app) }
    /**
     * Declared above managerModel because its initializer calls getPrefs() while the object is
     * being initialized.
     */
    private val prefsLazy: Lazy<NonTrackedPurchaseStore> = lazy { NonTrackedPurchaseStore(AppContext.app) }

    private lateinit var networkClient: ServerClient

    private val stateHolder = e_2()

    /**
     * Null until initialize() runs, and a non-null value marks the core as initialized. Until then
     * checkTransactions() does nothing.
     */
    private var config: TransactionConfig? = null

    private lateinit var purchaseAnalytics: PurchaseAnalyticsTracker

    private lateinit var messagesTracker: MessagesTracker
    private lateinit var preferencesTracker: PreferencesTracker
    private lateinit var bigfootTracker: BigFootTracker
    private lateinit var attributionTracker: PaymentProcessorTracker
    private lateinit var consentTracker: ConsentTracker

    private val typeRegistry = q_2()
    private val bigfootHelper = BrazeIds()

    private val managerModel = DataManager(AppContext.app, m0.for_ + com.google.firebase.b.if_(), getPrefs())
    private val taskExecutor = TaggedWrapper(2)

    /**
     * The ids are stored only when non-null, so a previously saved id is kept if one is now
     * missing.
     */
    fun updateCustomProperties() {
        bigfootHelper.getDeviceId()?.let { deviceId ->
            saveCustomProperty("braze_device_id", deviceId)
        }
        bigfootHelper.getUserId()?.let { userId ->
            saveCustomProperty("braze_user_id", userId)
        }

        managerModel.launch {
            managerModel.update()
        }
    }

    /**
     * Custom properties are refreshed first, even before initialization. Dangling analytics events
     * are sent only after the transaction check in the same task.
     */
    fun checkTransactions() {
        updateCustomProperties()
        config?.let {
            taskExecutor.startServiceSafely {
                managerModel.checkTransactions(it)
                purchaseAnalytics.sendDanglingEvents()
            }
        }
    }

    fun getPrefs() = prefsLazy.value

    fun getAuthInfo() = authInfoLazy.value

    /**
     * A second call logs and returns, so the first config stays in effect. purchaseAnalytics must
     * be assigned before subscribing to session state, because that subscription calls
     * checkTransactions(), which reads it.
     */
    fun initialize(transactionConfig: TransactionConfig) {
        if (config != null) {
            val logger = timber.log.c_2.do_
            logger.super_("TransactionManager")
            logger.new_("TransactionManager already initialized")
            return
        }
        config = transactionConfig

        networkClient = ServerClient(transactionConfig, getPrefs(), customPropertiesLazy.value)

        purchaseAnalytics = PurchaseAnalyticsTracker(getPrefs())
        val trackerBuilder = SessionStatsBuilder(4)
        trackerBuilder.modules = Collections.singletonList(Module.Analytics)
        trackerBuilder.trackerClassName =
            "com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTrackerImpl"
        trackerBuilder.trackerFactory = PrefsTrackerFactory(3)
        // The cast throws ClassCastException if the built tracker is not a PreferencesTracker.
        preferencesTracker = trackerBuilder.build() as PreferencesTracker
        preferencesTracker.init(AppContext.app, transactionConfig.verificationToTrackSelector)

        EventBus.events
            .else_(io.reactivex.schedulers.e_2.for_)
            .break_ { result -> preferencesTracker.track(result) }

        // Every session state emission triggers a full transaction check.
        SessionTracker.getInstance()
            .sessionState
            .break_ { checkTransactions() }

        // The listener is read from config at delivery time and is called on the main thread. A
        // null listener means the result is dropped.
        EventBus.events
            .else_(AndroidSchedulers.mainThread())
            .break_ { result -> config?.verificationListener?.onResult(result) }
    }

    fun saveCustomProperty(key: String, value: String) {
        val sharedPreferencesHandler = customPropertiesLazy.value
        // Empty keys are ignored silently. apply() writes asynchronously without reporting
        // failure.
        if (!key.isEmpty()) {
            sharedPreferencesHandler.sharedPreferences.edit().putString(key, value).apply()
        }
    }
}
