/*
 * Builds an offer activity whose behaviour comes from the view model's configurator: what to do
 * after a purchase, what to do on close, and whether to start buying at once for one deep-link
 * source. Every access casts viewModel to BaseOfferFullViewModel, so a subclass with another view
 * model type fails with ClassCastException. Errors are shown as a message dialog that retries only
 * when shouldRetryOnError is overridden to return true.
 */
package com.brivirel.scanner.getpremium.configuration

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.brivirel.billing.client.billing.SubsSkuLists
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.utils.handleOnCloseAction
import com.brivirel.scanner.getpremium.BaseNewOfferActivity
import com.brivirel.scanner.getpremium.OnPurchasedAction
import com.brivirel.scanner.settings.SettingsDefaults
import com.brivirel.sos.core.exceptions.LoadProductsDataException
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.ktandroid.dialog.ActionClickListener
import androidx.core.os.bundleOf
import com.safedk.android.utils.Logger
import org.koin.core.context.GlobalContext
import timber.log.Timber

abstract class DefaultConfigurationBaseOfferActivity : BaseNewOfferActivity() {

    /**
     * The configurator's onPurchasedAction picks the follow-up step; super runs last for every
     * action, including those that do nothing here.
     */
    final override fun onProductPurchased(
        purchase: com.brivirel.android.billing.abstraction.Purchase2,
        isRestore: Boolean
    ) = with((viewModel as BaseOfferFullViewModel<*>).configurator) {
        // SDK 26 and 27 report one event and 28 and above another; lower versions send nothing.
        val os = Build.VERSION.SDK_INT
        if (os == 26 || os == 27) {
            AnalyticsManager.tracker.track(DocumentActionEvent("Purchased OS 8"))
        } else if (os >= 28) {
            AnalyticsManager.tracker.track(DocumentActionEvent("Purchased OS 9 plus"))
        }

        when (onPurchasedAction) {
            OnPurchasedAction.StartMainActivity -> {
                startActivityLogged(Intent(this@DefaultConfigurationBaseOfferActivity, NavigatorActivity::class.java))
            }
            OnPurchasedAction.StartMainActivityAndFinishOnBoarding -> {
                startActivityLogged(Intent(this@DefaultConfigurationBaseOfferActivity, NavigatorActivity::class.java))
                // Onboarding is marked as shown only for this action, through the global Koin
                // container.
                GlobalContext.get().get<SettingsDefaults>().onboardingShown = true
                AnalyticsManager.tracker.track(TutorialScanSettingsEvent())
            }
            else -> {
            }
        }

        super.onProductPurchased(purchase, isRestore)
    }

    final override fun displayErrorDialog(ex: Throwable) {
        // Load failures get a fixed resource message and other errors use their localized message;
        // a null message means no dialog is shown.
        val msg = when (ex) {
            is LoadProductsDataException -> getString(R.string.purchase_account_error)
            else -> ex.localizedMessage
        } ?: return

        val fm = supportFragmentManager
        // Showing a fragment after state is saved would throw, so the dialog is skipped instead.
        if (fm.isStateSaved) return

        val dialog = MessageDialogFragment().apply {
            arguments = bundleOf("msg" to msg, "btnPositiveRes" to android.R.string.ok)
        }
        // Without this listener the dialog only dismisses; with it, the positive button calls
        // onRetry.
        if (shouldRetryOnError()) {
            dialog.listener = ActionClickListener { _, _ ->
                this@DefaultConfigurationBaseOfferActivity.onRetry()
            }
        }
        dialog.show(fm, null)
    }

    override fun handlePurchase(skuList: SubsSkuLists) {
        val source = (viewModel as BaseOfferFullViewModel<*>).configurator.source
        // Both the exact deep-link source and exactly one configured product are required, and
        // then the first sku entry is bought; any other case starts nothing.
        if (source != null &&
            source == "pdfscannerfree://open_single_subs_screen_and_buy_product" &&
            (viewModel as BaseOfferFullViewModel<*>).configurator.productIds.size == 1
        ) {
            skuList.productIds[0].client
                .let { product ->
                    (viewModel as BaseOfferFullViewModel<*>).startPurchase(
                        product,
                        this
                    )
                }
        }
    }

    fun purchaseByProductId(skuList: SubsSkuLists, productId: String) {
        // If no sku matches productId, no purchase is started.
        skuList.productIds.find { it.client.sku == productId }?.client?.let { product ->
            (viewModel as BaseOfferFullViewModel<*>).startPurchase(product, this)
        }
    }

    final override fun onCloseButtonClick() {
        handleOnCloseAction(
            onCloseAction = (viewModel as BaseOfferFullViewModel<*>).configurator.onCloseAction,
            onBackPressed = ::closeScreen
        )
    }

    fun closeScreen() {
        Timber.tag("SOS").d("SOS activity : onCloseButtonClick")
        closeOffer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer locks the screen id tag on each resume and unlocks it on each pause.
        lifecycle.addObserver(TillUserInteractionAdsLocker((viewModel as BaseOfferFullViewModel<*>).screenId))
    }

    open fun shouldRetryOnError(): Boolean = false

    companion object {
        @JvmStatic
        fun Activity.startActivityLogged(intent: Intent?) {
            // The log line is written before the null check, so a null intent is logged but never
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            startActivity(intent)
        }
    }
}
