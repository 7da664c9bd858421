/*
 * Hosts the playful paywall. Koin builds the view model from the intent extras, and initOffer sets
 * a Compose view that renders PlayfulUiScreen. The product cards and the purchase enable flag come
 * from the view model's viewState. A product tap looks up the matching product in the view model's
 * state and starts a purchase with this activity. Dismissal goes to onCloseButtonClick.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.playful

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.brivirel.scanner.getpremium.configuration.BaseOfferActivity
import com.brivirel.scanner.getpremium.platforms.BaseSubscriptionViewModel
import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.PlayfulUiScreen
import com.dormevan.uicomponent.paywall.playful.PlayfulVariant
import com.brivirel.scanner.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PlayfulPaywallActivity: BaseOfferActivity() {

    /**
     * The intent extras become the Bundle constructor argument of PlayfulPaywallViewModel, which
     * reads its configurator from them.
     */
    private val viewModel: PlayfulPaywallViewModel by viewModel {
        parametersOf(intent.extras)
    }

    /**
     * Gives the base class the same lazily created instance that the Compose content uses.
     */
    override fun getViewModel(): BaseSubscriptionViewModel {
        return viewModel
    }

    override fun initOffer() {
        val composeView = ComposeView(this)
        composeView.setContent {
            PlayfulUiContent()
        }
        setContentView(composeView)
    }

    @Composable
    private fun PlayfulUiContent() {

        // Until the products state emits, the screen shows an empty product list in the loading state.
        val viewState = viewModel.viewState.observeAsState(PlayfulViewState(emptyList(), true))

        // This is rebuilt on each recomposition, and the app name is read from resources at that
        // time.
        val conf = PlayfulConfiguration(
            appName = stringResource(id = R.string.app_name),
            variant = PlayfulVariant.ALIGHT,
            backgroundColor = Color(0xFF1F2238),
            gradientTopColor = Color(0xFF528CFC).copy(0.15f),
            accentColor = Color(0xFF6E57FF)

        )

        // A tap starts no purchase if state has no value yet or no product matches the tapped sku.
        // Purchasing stays disabled while isLoading is true, which is while the filtered product
        // list is empty.
        PlayfulUiScreen(
            configuration = conf,
            viewModel = viewModel.statusHolder,
            items = viewState.value.subscriptionProducts,
            onItemSelected = { productId ->
                viewModel.state.value?.productIds
                    ?.find { it.client.sku == productId }?.client
                    ?.also { viewModel.startPurchase(it, this) }
            },
            onRestoreClicked = {},
            onDismissClicked = ::onCloseButtonClick,
            isPurchaseEnabled = !viewState.value.isLoading,
            showClosingAlert = true,
            content = {}
        )

    }
}
