package com.brivirel.android.transaction

import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.data.BillingStore
import com.brivirel.android.billing.gp.init.api.TMServerApi
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.transaction.manager.core.TransactionConfig
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.HttpClient
import com.brivirel.android.transaction.manager.net.ServerClient
import com.brivirel.android.transaction.manager.util.NonTrackedPurchaseStore
import com.brivirel.android.transaction.manager.util.PreferencesHolder
import com.brivirel.android.verification.analytics.VerificationAnalytics
import com.brivirel.android.verification.data.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class ServerVerificationTest {

    /** H4: a purchase is sent encrypted to the verification route of the local server, which finds no subscription: unpaid. */
    @Test
    fun purchaseVerifiedUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        AppContext.app = app
        // The app's own provider (unpaid: FREE)
        val provider = ScannerPlatformsInfrastructureConfigProvider()
        val tm = ConfigHolderFactory().getConfigHolder(provider).platformDistributionConfigs!!.first().configs.first()
            .transactionManagerConfig!!
        val analytics = java.lang.reflect.Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(VerificationAnalytics::class.java)
        ) { _, _, _ -> null } as VerificationAnalytics
        val config = TransactionConfig(
            apiKey = tm.apiKey, secretKey = tm.apiSecretKey, adjustAppToken = "", serverUrl = tm.serverUrl,
            tmServerApi = TMServerApi(), isNeedUpdateStatus = true, verificationToTrackSelector = analytics
        )
        val client = ServerClient(config, NonTrackedPurchaseStore(app), PreferencesHolder())
        val purchase = PurchaseData(
            PurchaseType.SUBSCRIPTION, "token-1", "order-1", "premium_year", app.packageName, null, null,
            true, BillingStore.GOOGLE, emptyList(), null
        )

        val request = client.buildVerificationRequest(listOf(purchase), PurchaseHistory(emptyList(), emptyList()))
        val result = HttpClient.executeRequest(client.buildRequest(com.google.gson.Gson().toJson(request), "v2/google/verify"))
            .use { client.parseVerificationResponse(request, it) }

        assertEquals(1, server.received("v2/google/verify").size)
        assertNotEquals(Status.VALID, result.status)
        assertEquals(null, result.serverVerificationResult)
    }
}
