/*
 * Assembles a MonopolyImpl on each invocation: it creates a billing client wrapper, a key-value
 * store named "Monopoly" wrapped in a purchase cache, and a repository over both, then hands these
 * along with the injected flows, contract, analytics holder and logger to MonopolyImpl. When an
 * overlay target is supplied, the secret menu is registered against the new instance before it is
 * returned.
 */
package com.dormevan.monopoly

import android.content.Context
import com.dormevan.monopoly.contracts.PurchaseContract
import com.dormevan.monopoly.internal.BillingClientWrapperImpl
import com.dormevan.monopoly.internal.MonopolyImpl
import com.dormevan.monopoly.internal.MonopolyRepositoryImpl
import com.dormevan.monopoly.internal.PurchaseCache
import com.dormevan.monopoly.internal.VerificationRequest
import com.dormevan.monopoly.secretmenu.registerSecretMenu
import com.dormevan.pico.PicoInstance
import com.dormevan.secretmenu.OverlayTarget
import com.dormevan.spidersense.SpiderSense
import com.dormevan.storage.KVStorage
import com.dormevan.storage.Key
import com.dormevan.theirs.firebaseanalytics.FirebaseAnalyticsHolder
import kotlinx.coroutines.flow.Flow

/**
 * Implements the function type () -> MonopolyImpl, so callers use an instance as a zero-argument
 * factory.
 */
internal class MonopolyCompanionGetInstance5(
    private val analyticsProvider: FirebaseAnalyticsHolder,
    private val context: Context,
    private val featuresFlow: Flow<AvailableProducts>,
    private val purchasesFlow: Flow<UserInfo>,
    private val productContract: PurchaseContract,
    private val picoInstance: PicoInstance,
    private val logger: SpiderSense,
    private val overlayTarget: OverlayTarget?,
) : () -> MonopolyImpl {

    override fun invoke(): MonopolyImpl {
        val playPath = analyticsProvider
        // The same wrapper instance goes to both the repository and MonopolyImpl.
        val billingClientWrapper = BillingClientWrapperImpl(context)
        val moshi = VerificationRequest.moshi
        val monopolyApi = KVStorage("Monopoly", context, moshi)
        val verificationRequest = MonopolyRepositoryImpl(PurchaseCache(monopolyApi), Key("purchaseFailedKey"), billingClientWrapper)

        val monopolyImpl =
            MonopolyImpl(
                context,
                purchasesFlow,
                featuresFlow,
                productContract,
                playPath,
                picoInstance,
                billingClientWrapper,
                verificationRequest,
                logger
            )

        // Skipped when overlayTarget is null.
        overlayTarget?.let { registerSecretMenu(it, context, monopolyImpl) }

        return monopolyImpl
    }

}
