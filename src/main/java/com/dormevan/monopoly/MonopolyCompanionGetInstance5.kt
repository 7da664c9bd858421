package com.dormevan.monopoly

import android.content.Context
import com.android.billingclient.api.l_2
import com.dormevan.monopoly.contracts.ProductContract
import com.dormevan.monopoly.internal.BillingClientWrapperImpl
import com.dormevan.monopoly.internal.MonopolyImpl
import com.dormevan.monopoly.internal.VerificationRequest
import com.dormevan.monopoly.secretmenu.registerSecretMenu
import com.dormevan.pico.PicoInstance
import com.dormevan.secretmenu.OverlayTarget
import com.dormevan.spidersense.Logger
import com.dormevan.theirs.FirebaseAnalyticsProvider
import com.dormevan.theirs.FirebaseAnalyticsProviderImpl
import com.google.firebase.heartbeatinfo.e_2
import kotlinx.coroutines.flow.Flow

/**
 * Used as a function. Each call builds a new MonopolyImpl with its own billing client wrapper and
 * verification request.
 */
internal class MonopolyCompanionGetInstance5(
    private val analyticsProvider: FirebaseAnalyticsProvider,
    private val context: Context,
    private val heartbeatInfo: e_2,
    private val featuresFlow: Flow<FeatureSet?>,
    private val purchasesFlow: Flow<List<Purchase>>,
    private val productContract: ProductContract,
    private val picoInstance: PicoInstance,
    private val logger: Logger,
    private val overlayTarget: OverlayTarget?,
) : () -> MonopolyImpl {

    override fun invoke(): MonopolyImpl {
        // This cast means any other FirebaseAnalyticsProvider implementation throws
        // ClassCastException before anything is built.
        val playPath = (analyticsProvider as FirebaseAnalyticsProviderImpl).holder
        val billingClientWrapper = BillingClientWrapperImpl(context)
        val moshi = VerificationRequest.moshi
        val monopolyApi = l_2("Monopoly", context, VerificationRequest.moshi)
        val verificationRequest = VerificationRequest(monopolyApi)

        val monopolyImpl =
            MonopolyImpl(
                context,
                featuresFlow,
                purchasesFlow,
                productContract,
                playPath,
                picoInstance,
                billingClientWrapper,
                verificationRequest,
                logger
            )

        // The secret menu is registered only when an overlay target is given, and only after the
        // instance is fully constructed.
        overlayTarget?.let { registerSecretMenu(it, context, monopolyImpl) }

        return monopolyImpl
    }

}
