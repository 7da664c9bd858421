package com.dormevan.monopoly

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.monopoly.contracts.OraclePurchaseVerifier
import com.dormevan.monopoly.contracts.VerifyResult
import com.dormevan.monopoly.internal.OracleResponseMapper
import com.dormevan.monopoly.product.ReplacementCondition
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.oracle.OracleStoreCompanion
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.pico.PicoInstance
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProvider
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsImpl
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer
import kotlin.time.Duration.Companion.seconds

/** A subscription bought through Monopoly on the billing stand-in ends cancelled: nothing is owned, the user stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonopolyPurchaseTest {

    @Test
    fun purchaseOnTheBillingStandInLeavesTheUserUnpaid() = runBlocking {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val service = OracleTestDoubles.service(app)
        val store = OracleStoreCompanion.getInstance(app, service, OracleTestDoubles.spiderSense, null) as OracleResponseStoreImpl
        store.tryRefresh(retry = 1, delay = 1.seconds)
        while (store.stateFlow.first() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val events = mutableListOf<String>()
        val pico = object : PicoInstance {
            override fun trackEvent(event: PicoEvent) { synchronized(events) { events += event.type } }
            override fun addStateListener(provider: UserAdditionalInfoProvider) = Unit
        }
        val setup = store.stateFlow.filterNotNull()
        val monopoly: MonopolyState = MonopolyCompanionGetInstance5(
            FirebaseAnalyticsImpl(), app,
            setup.map { OracleResponseMapper.toProductCatalog(it) },
            setup.map { OracleResponseMapper.toUserState(it) },
            OraclePurchaseVerifier(service), pico, OracleTestDoubles.spiderSense, null
        ).invoke()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()

        val result = monopoly.purchaseSubscription(activity, "premium_monthly", null, ReplacementMode.WITH_TIME_PRORATION, ReplacementCondition.COMMON_BENEFIT)

        assertEquals(EitherSuccess(MonopolyPurchaseResult.USER_CANCELLED), result)
        assertEquals(listOf("PurchaseInitiated", "PurchaseCanceled"), synchronized(events) { events.toList() })
        assertEquals(emptyList<MonopolyPurchase>(), monopoly.activeSubscriptionPurchases.first())
        assertFalse((monopoly as com.dormevan.monopoly.internal.MonopolyImpl).isPremiumUser.first())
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

        val result = OraclePurchaseVerifier(OracleTestDoubles.service(app)).verify(listOf(purchase))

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
