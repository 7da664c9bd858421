package com.brivirel.android.transaction

import android.content.Intent
import com.brivirel.am4.SessionManager
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.startPlatforms
import com.brivirel.android.billing.abstraction.data.BillingStore
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.module.Module
import com.brivirel.android.transaction.manager.core.EventBus
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.service.TransactionsService
import com.brivirel.android.verification.VerificationCallback
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.SavedStatics
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class ServerVerificationTest {

    @get:Rule val statics = SavedStatics()

    /** A stored purchase goes to the local server's verification route, which finds no subscription: unpaid. */
    @Test
    fun purchaseTheServerCannotVerifyGrantsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val server = startPlatforms()
        val watcher = GlobalContext.get().get<PremiumStatusWatcher>()
        // The transaction manager module starts from the app's config (unpaid) with the verification callback the app's
        // start hands the SDK (whose start runs once a process: it holds the first test's app's).
        AppContext.app = app
        PlatformsSdk.configHolder = ConfigHolderFactory().getConfigHolder(ScannerPlatformsInfrastructureConfigProvider())
        PlatformsSdk.verificationConfig = GlobalContext.get().get<VerificationCallback>()
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
        Module.TransactionManager.moduleInitializer!!.initModule(app, config)
        val before = EventBus.verificationResults.value
        val results = mutableListOf<VerificationResult>()
        val subscription = EventBus.verificationResults.filter { it !== before }.subscribe { results.add(it) }
        // A purchase as the billing client reports it, stored by the data manager (off the main thread, as Room asks).
        thread {
            TransactionManagerCore.getManagerModel().savePurchases(
                listOf(PurchaseData(PurchaseType.SUBSCRIPTION, "token-1", "order-1", "premium_year", app.packageName,
                    null, null, true, BillingStore.GOOGLE, emptyList(), null)),
                BillingStore.GOOGLE
            )
        }.join()

        Robolectric.buildService(TransactionsService::class.java, Intent().putExtra("update_status", true))
            .create().startCommand(0, 1)
        waitFor { results.isNotEmpty() }
        subscription.dispose()

        val request = server.received("verify").last()
        assertTrue(request.body.startsWith("api_key=local&data="))
        assertEquals(Status.VALID, results.single().status)
        assertTrue(results.single().purchasesVerification!!.subscriptions.isEmpty())
        assertFalse(watcher.isPremium)
        // The in-app messages (AM4) hear that the transaction manager is ready: queued until an AM4 session runs, else stored in it.
        val tmReady = {
            SessionManager.pendingQueueHolder.pending().events.any { it.name == "TMReady" } ||
                SessionManager.session?.let { session ->
                    runBlocking(Dispatchers.IO) {
                        session.sessionTracker.getEventsTracker().collectNotReportedEvents().any { it.data.contains("TMReady") }
                    }
                } == true
        }
        waitFor(condition = tmReady)
        assertTrue(tmReady())
    }
}
