/*
 * Wires up the transaction manager as a process-wide singleton. initialize must run before
 * serverClient is read, and only its first call takes effect. It subscribes the trackers and the
 * verification listener to EventBus.verificationResults, and it runs checkTransactions on every
 * session-state emission. checkTransactions copies the Braze ids into custom properties and starts
 * TransactionsService. The stores are created lazily and shared by every caller.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.AppContext
import com.brivirel.android.module.Module
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.stats.SessionStatsBuilder
import com.brivirel.android.module.ModuleInitializer2
import com.brivirel.android.verification.analytics.VerificationAnalytics
import com.brivirel.android.verification.data.VerificationResult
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
import com.brivirel.android.transaction.manager.util.AuthInfo
import com.brivirel.bigfoot.util.BrazeIds
import android.content.Intent
import com.brivirel.android.transaction.manager.service.TransactionsService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import java.util.Collections
import kotlinx.coroutines.launch

/**
 * Core class that performs all necessary operations to init and work with [DataManager].
 */
internal object TransactionManagerCore {

    /**
     * Built on first use, either by saveCustomProperty or by initialize when it creates the
     * ServerClient.
     */
    private val customPropertiesLazy: Lazy<PreferencesHolder> = lazy { PreferencesHolder() }
    private val authInfoLazy: Lazy<AuthInfo> = lazy { AuthInfo() }
    /**
     * This is declared above managerModel so that it is already set when managerModel's
     * initializer calls getPrefs(). Placed below, it would still be null at that point.
     */
    private val prefsLazy: Lazy<NonTrackedPurchaseStore> = lazy { NonTrackedPurchaseStore(AppContext.app) }

    private lateinit var networkClient: ServerClient
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    val serverClient: ServerClient get() = networkClient

    /**
     * A non-null value marks the manager as initialized and also enables checkTransactions.
     */
    private var config: TransactionConfig? = null

    private lateinit var purchaseAnalytics: PurchaseAnalyticsTracker

    /**
     * Stays null when the build does not return a messages tracker. Callers must therefore use ?.
     * on it.
     */
    var messagesTracker: MessagesTracker? = null
    private lateinit var preferencesTracker: PreferencesTracker
    private lateinit var bigfootTracker: BigFootTracker
    private lateinit var attributionTracker: PaymentProcessorTracker
    private lateinit var consentTracker: ConsentTracker

    /**
     * Created when the object is first accessed. Because of SupervisorJob, one failing child
     * coroutine does not cancel the others.
     */
    private val managerModel = DataManager(AppContext.app, Dispatchers.IO + SupervisorJob(), getPrefs())

    fun getManagerModel() = managerModel

    /**
     * Each id is saved only when it is non-null, so an id that is missing leaves any previously
     * stored value in place.
     */
    fun updateCustomProperties() {
        BrazeIds.getDeviceId2()?.let { deviceId ->
            saveCustomProperty("braze_device_id", deviceId)
        }
        BrazeIds.getUserId()?.let { userId ->
            saveCustomProperty("braze_user_id", userId)
        }

        //GAP managerModel.launch {
        //GAP     managerModel.update()
        //GAP }
    }

    fun checkTransactions() {
        updateCustomProperties()
        // Before initialize, only the custom properties are refreshed.
        config?.let {
            // The service verifies (update_status) or only tracks the purchases, as the config asks.
            try {
                // Android can reject a service start with IllegalStateException, for example while
                // the app is in the background.
                AppContext.app.startService(
                    Intent(AppContext.app, TransactionsService::class.java).putExtra("update_status", it.isNeedUpdateStatus)
                )
            } catch (e: IllegalStateException) {
                // The failure is logged and the next session-state emission tries again.
                Timber.tag("TransactionManager").w(e, "Unable to start the transactions service")
            }
            //GAP purchaseAnalytics.sendDanglingEvents()
        }
    }

    fun getPrefs() = prefsLazy.value

    fun getAuthInfo() = authInfoLazy.value

    fun initialize(transactionConfig: TransactionConfig) {
        // A second call is ignored and keeps the first config, even if the new one differs.
        if (config != null) {
            Timber.tag("TransactionManager").w("TransactionManager already initialized")
            return
        }
        config = transactionConfig

        // The server client shares the purchase store and custom properties with the rest of this
        // object.
        networkClient = ServerClient(transactionConfig, getPrefs(), customPropertiesLazy.value)

        purchaseAnalytics = PurchaseAnalyticsTracker(getPrefs())
        val trackerBuilder = SessionStatsBuilder(4)
        // The tracker implementation below is loaded only when the Analytics module is present.
        trackerBuilder.modules = Collections.singletonList(Module.Analytics)
        trackerBuilder.className =
            "com.brivirel.android.transaction.manager.analytics.tracker.preferences.AnalyticsPrefsTrackerImpl"
        // Without the analytics module the statuses are not tracked.
        trackerBuilder.fallback = ModuleInitializer2 {
            object : PreferencesTracker {
                override fun init(context: android.content.Context, verificationAnalytics: VerificationAnalytics) {}
                override fun updateStatus(verificationResult: VerificationResult) {}
            }
        }
        // build() returns either the loaded class or the no-op fallback, so this cast expects a
        // PreferencesTracker.
        preferencesTracker = trackerBuilder.build() as PreferencesTracker
        preferencesTracker.init(AppContext.app, transactionConfig.verificationToTrackSelector)

        // Results are handled on the io scheduler. messagesTracker is read for each result, so a
        // null tracker is skipped.
        EventBus.verificationResults
            .observeOn(Schedulers.io())
            .subscribe { result -> preferencesTracker.updateStatus(result); messagesTracker?.update(result) }

        // The in-app messages (AM4) hear that the transaction manager is ready, only when the AM4 module is in the app.
        val messagesBuilder = SessionStatsBuilder(4)
        messagesBuilder.modules = Collections.singletonList(Module.Am4)
        messagesBuilder.className =
            "com.brivirel.android.transaction.manager.analytics.tracker.messages.AppMessages4SubscriptionTrackerImpl"
        // There is no fallback here, so build() may return null, which leaves messagesTracker
        // null.
        messagesTracker = messagesBuilder.build() as MessagesTracker?
        messagesTracker?.init(AppContext.app, transactionConfig.verificationToTrackSelector)

        // Every session-state emission triggers checkTransactions, whatever the state value is.
        SessionTracker.getInstance()
            .sessionState
            .subscribe { checkTransactions() }

        // config is read again for each result and is delivered on the main thread, so a null
        // listener simply drops it.
        EventBus.verificationResults
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> config?.verificationListener?.onResult(result) }
    }

    fun saveCustomProperty(key: String, value: String) {
        val sharedPreferencesHandler = customPropertiesLazy.value
        // Empty keys are skipped. apply() writes asynchronously, without waiting.
        if (!key.isEmpty()) {
            (sharedPreferencesHandler.sharedPreferences.value as android.content.SharedPreferences).edit().putString(key, value).apply()
        }
    }

    /** The attribution track id: sent with the verification requests and given to a purchase still to track. */
    fun setLdTrackId(ldTrackId: String) {
        // The id is stored under "ldTrackId" first and then passed on to the purchase store's
        // sync.
        getPrefs().getPreferences().edit().putString("ldTrackId", ldTrackId).apply()
        getPrefs().syncLdTrackId(ldTrackId)
    }
}
