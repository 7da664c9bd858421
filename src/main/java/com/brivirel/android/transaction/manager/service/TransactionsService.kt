/*
 * Android service that checks the device's purchases against a server, either verifying them or
 * only tracking them, and publishes the result on the EventBus. onCreate builds a billing client
 * and a ReadyStrategy wired with callbacks into this service. onStartCommand hands control to that
 * strategy depending on whether the billing connection is ready. The strategy's callbacks can
 * start a check through checkPurchases, which runs validate and then validatePurchases in the
 * DataManager's scope. The shared state is checkJob, attemptCount and needsRepeatVerification,
 * plus one Handler in the companion that holds the pending retries for every instance.
 */
package com.brivirel.android.transaction.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.billing.abstraction.init.newFirstAvailable
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.android.billing.abstraction.PurchaseMarker
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory
import com.brivirel.android.billing.abstraction.init.transactionService.TransactionServiceFactories
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.transaction.manager.core.EventBus
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.toPurchaseData
import com.brivirel.android.transaction.manager.net.HttpClient
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.util.NonTrackedPurchaseStore
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TransactionsService : Service() {

    companion object {
        /**
         * Built without a Looper, so it posts to the looper of the thread that first touches the
         * companion; clearing it with null drops every pending retry at once.
         */
        private val mainHandler = Handler()

        private val readyStrategyFactory =
            TransactionServiceFactories.readyStrategyFactories.newFirstAvailable() as ReadyStrategyFactory

        /**
         * Cancelling the previous job keeps at most one check tracked in checkJob. Errors from
         * validate, including the deliberate "Repeat verification" exception, go to the handler
         * and are only logged. Completion on success or failure stops the service, but
         * cancellation does not, so a job replaced by a newer check leaves the service running.
         */
        private fun checkPurchases(service: TransactionsService) {
            service.checkJob?.cancel()
            service.checkJob =
                service.dataManager.launch(CoroutineExceptionHandler { _, e -> service.log("TransactionsService: ${e.message}") }) {
                    validate(service)
                }.apply {
                    invokeOnCompletion { t ->
                        if (t !is CancellationException) {
                            service.stopSelf()
                        }
                    }
                }
        }

        /**
         * Retry pacing traced through the code: attemptCount 0 gives index 1 after 2000 ms,
         * attemptCount 2 gives index 3 after 15000 ms, and attemptCount 10 schedules nothing.
         * Retries also stop once the app is not visible.
         */
        private fun scheduleNextAttempt(service: TransactionsService) {
            mainHandler.removeCallbacksAndMessages(null)

            service.log("TransactionsService: scheduleNextAttempt ${service.attemptCount}")

            if (SessionTracker.getInstance().isAppVisible && service.attemptCount < 10) {
                // the first attempts are retried quickly, later ones with a longer delay
                val nextAttemptIndex = service.attemptCount + 1
                val delay = if (nextAttemptIndex < 3) 2000L else 15_000L
                mainHandler.postDelayed(RetryStarter(nextAttemptIndex, service.isVerification), delay)
                service.log("TransactionsService: Next attempt is scheduled")
            } else {
                service.log("TransactionsService: App is not on screen or attempts count ended. Cancel attempts.")
            }
        }

        /**
         * True when any subscription or in-app entry is CANNOT_VERIFY; an empty result on both
         * lists gives false.
         */
        private fun hasCannotVerifyStatus(verificationData: PurchasesVerification): Boolean {
            return verificationData.subscriptions.find { it.validationStatus == Status.CANNOT_VERIFY } != null ||
                    verificationData.inapps.find { it.validationStatus == Status.CANNOT_VERIFY } != null
        }

        /**
         * A null purchase list still leads to a server call when a user_id is stored, sent as an
         * empty list. tm_synced is written in that branch only if validatePurchases returns
         * without throwing. With nothing to send, an empty result is published only on the first
         * sync with no stored rows; otherwise the messages tracker is told it is ready.
         */
        private suspend fun validate(service: TransactionsService) {
            service.log("TransactionsService: try to verify purchases")

            val purchases = service.dataManager.loadPurchasesDataToVerify(service.billingClient, service.webClient)
            when {
                purchases != null ||
                    TransactionManagerCore.getPrefs().getPreferences().getString("user_id", null) != null -> {
                    service.validatePurchases(purchases ?: emptyList())
                    service.prefs.getPreferences().edit().putBoolean("tm_synced", true).apply()
                }
                else -> {
                    val pdbList =
                        service.dataManager.database.purchaseDataDao().getAllRows().map { it.toPurchaseData() }
                    if (pdbList.isEmpty() && !service.prefs.getPreferences().getBoolean("tm_synced", false)) {
                        service.log("TransactionsService: Handle undefined verification result on first sync")
                        service.handleUndefinedVerificationResult()
                        service.prefs.getPreferences().edit().putBoolean("tm_synced", true).apply()
                    } else {
                        service.log("TransactionsService: No need to verify purchases")
                        TransactionManagerCore.messagesTracker?.ready()
                        service.prefs.getPreferences().edit().putBoolean("tm_synced", true).apply()
                    }
                }
            }
        }
    }

    /**
     * Chooses the server method (verify or track) and the log tag; it is read again from each
     * start intent.
     */
    var isVerification = false
    /**
     * Handed to loadPurchasesDataToVerify as is; nothing here assigns it.
     */
    var webClient: Any? = null
    /**
     * Set only in onCreate. If creation failed, any later access throws, and onStartCommand and
     * onDestroy catch that.
     */
    lateinit var billingClient: PurchaseMarker
    lateinit var readyStrategy: ReadyStrategy
    /**
     * Set by a strategy callback and consumed once after the next result is published.
     */
    var needsRepeatVerification = false
    /**
     * Written by the strategy and read by scheduleNextAttempt to limit retries.
     */
    var attemptCount = 0
    var checkJob: Job? = null

    private val dataManager: DataManager by lazy {
        TransactionManagerCore.getManagerModel()
    }
    private val prefs: NonTrackedPurchaseStore by lazy {
        NonTrackedPurchaseStore(this)
    }

    /**
     * Purchase updates are ignored; purchases are read through the DataManager during a check
     * instead.
     */
    private val billingListener = PurchasesUpdateListener { _, _ -> }

    private fun log(message: String) {
        val logTag = if (isVerification) "Verification" else "Tracking"
        timber.log.Timber.tag("TransactionManager:$logTag").d(message)
    }

    /**
     * Start-only service; binding is refused.
     */
    override fun onBind(intent: Intent?) = null

    override fun onCreate() {
        super.onCreate()
        timber.log.Timber.tag("TransactionManager").d("TransactionsService: onCreate")
        try {
            billingClient =
                TransactionManager.billingClientFactory.create(this, billingListener)

            // The callbacks are passed in a fixed order: clear retries, start a check, flag a
            // repeat, set the attempt count, cancel the job, schedule a retry. The factory decides
            // when each one runs.
            readyStrategy =
                readyStrategyFactory.create(
                    billingClient,
                    { mainHandler.removeCallbacksAndMessages(null) },
                    { checkPurchases(this) },
                    { needsRepeatVerification = true },
                    { attemptCount = it },
                    { checkJob?.cancel() },
                    { scheduleNextAttempt(this) },
                    "TransactionManager",
                )
        } catch (e: Throwable) {
            // On failure the lateinit fields stay unset, and the service asks to stop.
            stopSelf()
        }
    }

    override fun onDestroy() {
        log("TransactionsService: onDestroy")
        try {
            (billingClient as BillingClientImpl).endConnection()
        } catch (ignore: Throwable) {
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // With a null intent the flag from the previous start is kept.
            isVerification = intent.extras?.getBoolean("update_status") ?: false
        }

        try {
            // Evaluated only in the not-ready branch; a missing extra counts as attempt 0.
            val attempt = { intent?.getIntExtra("attempt", 0) ?: 0 }
            // The cast and the lateinit reads can throw, for example after onCreate failed, and
            // the catch below swallows that.
            if ((billingClient as BillingClientImpl).googleBillingClient.isReady) {
                readyStrategy.onReady()
            } else {
                readyStrategy.onNotReady(attempt())
            }
        } catch (ignore: Throwable) {
            // Note that: underline fatal error does not going to crash the task
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the verification flag and attempt extra come back.
        return START_REDELIVER_INTENT
    }

    /**
     * Both branches build the same request and differ only in the server method and the failure
     * log. A network or parse error becomes an empty InternalVerificationResult, which still goes
     * through handleVerificationResult and is published.
     */
    suspend fun validatePurchases(purchases: List<PurchaseData>) {
        val history = purchaseHistory()

        val response =
            if (isVerification) {
                val serverClient = TransactionManagerCore.serverClient
                try {
                    val requestData = serverClient.buildVerificationRequest(purchases, history)
                    HttpClient.executeRequest(
                        serverClient.buildRequest(
                            serverClient.gson.toJson(requestData),
                            serverClient.config.tmServerApi.verifyMethod,
                        ),
                    ).use { serverClient.parseVerificationResponse(requestData, it) }
                } catch (e: Exception) {
                    timber.log.Timber.tag("TransactionManager").d("Verification failed ${e.message}")
                    InternalVerificationResult()
                }
            } else {
                val serverClient = TransactionManagerCore.serverClient
                try {
                    val requestData = serverClient.buildVerificationRequest(purchases, history)
                    HttpClient.executeRequest(
                        serverClient.buildRequest(
                            serverClient.gson.toJson(requestData),
                            serverClient.config.tmServerApi.trackMethod,
                        ),
                    ).use { serverClient.parseVerificationResponse(requestData, it) }
                } catch (e: Exception) {
                    timber.log.Timber.tag("TransactionManager").d("Send purchases request failed ${e.message}")
                    InternalVerificationResult()
                }
            }

        val verificationResult =
            dataManager.handleVerificationResult(billingClient, response, purchases)

        // The result is emitted on Main, and join waits for it before the status check below. A
        // pending repeat calls checkPurchases, which cancels the job stored in checkJob and starts
        // a new one.
        dataManager.launch(Dispatchers.Main) {
            EventBus.verificationResults.onNext(verificationResult)
            if (needsRepeatVerification) {
                needsRepeatVerification = false
                log("TransactionsService: need repeat verification")
                checkPurchases(this@TransactionsService)
            }
        }.join()

        // Any status other than VALID, or any CANNOT_VERIFY entry, throws. Inside checkPurchases
        // that ends the job as a failure, so the error is logged, the service stops and tm_synced
        // is not written.
        if (verificationResult.status != Status.VALID ||
            verificationResult.purchasesVerification?.let { hasCannotVerifyStatus(it) } == true
        ) {
            log(
                "TransactionsService: Repeat verification: reason: " +
                    "status = ${verificationResult.status.name} purchase has " +
                    "cannotVerifyStatus = ${verificationResult.purchasesVerification?.let { hasCannotVerifyStatus(it) } == true}",
            )
            throw IllegalStateException("Repeat verification")
        }
    }

    /**
     * Subscriptions are queried before in-app purchases, one after the other. Any failure is
     * logged and yields an empty history, so verification continues without it.
     */
    suspend fun purchaseHistory(): PurchaseHistory =
        try {
            val historyCache =
                PurchaseHistory(queryPurchases(BillingClient.SkuType.SUBS), queryPurchases(BillingClient.SkuType.INAPP))
            historyCache
        } catch (t: Throwable) {
            timber.log.Timber.tag("TransactionManager").e(t)
            PurchaseHistory(emptyList(), emptyList())
        }

    /**
     * queryPurchaseHistory must resume the continuation; a null result becomes an empty list.
     */
    private suspend fun queryPurchases(type: BillingClient.SkuType): List<PurchaseHistoryItem> =
        suspendCancellableCoroutine<List<PurchaseHistoryItem>?> { cont ->
            (billingClient as BillingClientImpl).queryPurchaseHistory(type, cont)
        }.orEmpty()

    /**
     * Runs an empty result with no purchases through the normal handling and publishes it directly
     * on the calling thread, so listeners get a result even when nothing was sent.
     */
    internal suspend fun handleUndefinedVerificationResult() {
        val emptyVerificationResult =
            dataManager.handleVerificationResult(billingClient, InternalVerificationResult(), emptyList())
        EventBus.verificationResults.onNext(emptyVerificationResult)
    }
}
