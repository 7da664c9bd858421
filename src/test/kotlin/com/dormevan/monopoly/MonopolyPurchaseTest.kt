package com.dormevan.monopoly

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import com.dormevan.monopoly.contracts.VerifyResult
import com.dormevan.monopoly.product.ReplacementCondition
import com.dormevan.oracle.OracleListener
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.OracleTestDoubles
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import com.brivirel.scanner.waitFor
import com.dormevan.oracle.storeServerSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** A subscription bought through the app's Monopoly on the billing stand-in ends cancelled: nothing is owned, the user stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class MonopolyPurchaseTest {

    @Test
    fun purchaseOnTheBillingStandInLeavesTheUserUnpaid() = runBlocking {
        val server = LocalServer.start()
        val before = server.received("/v4/events").size
        // The start's download of the Oracle setup (the catalogue and the user's products) is in.
        val store = GlobalContext.get().get<OracleListener>()
        // Whatever ran before, the app's store takes the server's setup now (the start's own download may not have run).
        storeServerSetup()
        waitFor(1000) { runBlocking { store.stateFlow.first() } != null }
        val monopoly = GlobalContext.get().get<MonopolyState>()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()

        val result = monopoly.purchaseSubscription(activity, "premium_monthly", null, ReplacementMode.WITH_TIME_PRORATION, ReplacementCondition.COMMON_BENEFIT)

        assertEquals(EitherSuccess(MonopolyPurchaseResult.USER_CANCELLED), result)
        assertEquals(emptyList<MonopolyPurchase>(), monopoly.activeSubscriptionPurchases.first())
        assertFalse((monopoly as com.dormevan.monopoly.internal.MonopolyImpl).isPremiumUser.first())
        // The app's Pico uploads the purchase's start and its cancellation.
        fun bodies() = server.received("/v4/events").drop(before).joinToString { it.body }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !bodies().contains("\"type\":\"PurchaseCanceled\"")) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val bodies = bodies()
        assertTrue(bodies, bodies.contains("\"type\":\"PurchaseInitiated\"") && bodies.contains("\"type\":\"PurchaseCanceled\""))
    }

    /** A subscription's details come from the billing stand-in (and are cached for when it can't answer). */
    @Test
    fun aSubscriptionProductIsReturned() = runBlocking {
        val product = GlobalContext.get().get<MonopolyState>().getSubscriptionProduct("premium_monthly")
        assertEquals("premium_monthly", (product as EitherSuccess).value.productId)
    }

    /**
     * A purchase sent to the server's verification (the path Monopoly's verifier posts to) verifies no subscription;
     * nor does a reply that answers no transaction for it.
     */
    @Test
    fun serverVerificationFindsNoSubscription() = runBlocking {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val purchase = Purchase("order-1", app.packageName, "premium_monthly", 1_700_000_000_000, "token-1",
            PurchaseState.PURCHASED, isAcknowledged = false, isAutoRenewing = true)

        val result = OraclePurchaseVerifier(GlobalContext.get().get<OracleService>()).verify(listOf(purchase))

        assertEquals(VerifyResult.Invalid, result)
        assertTrue(server.received("/v2/google/verify").last().body.contains("\"purchase_token\":\"token-1\""))

        val noTransaction = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{\"transactions\":{}}".toResponseBody("application/json".toMediaType())).build()
        }.build()
        val unanswered = OraclePurchaseVerifier(OracleTestDoubles.service(app, noTransaction)).verify(listOf(purchase))
        assertTrue(unanswered.toString(), unanswered is VerifyResult.Error)
    }
}
