/*
 * Shows a paywall as a web page inside a Compose screen. Koin builds the view model from the
 * launch intent's extras. initOffer then sets a ComposeView whose content takes three things from
 * that view model: the configurator's title as the page URL, a fixed map of app name, device
 * locale and theme as headers, and the state2 flow as "state" messages. A full-screen spinner
 * blocks touches while the page loads, and the event and error handlers get the activity itself.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.configuration.BaseOfferActivity
import com.brivirel.scanner.logging.EventLogger
import com.dormevan.webui.WebUIScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.inject
import kotlinx.coroutines.flow.map

class WebUiPaywallActivity : BaseOfferActivity() {
    /**
     * Lazy, so Koin resolves it on first access with the intent's extras as the only parameter;
     * getViewModel and the composables all share this one instance.
     */
    private val paywallViewModel by viewModel<WebUiPaywallSubscription>
    {
        parametersOf(intent.extras)
    }
    val logger by inject<EventLogger>()
    private val paywallEnabled = true

    /**
     * paywallEnabled is a constant true, so this override always asks for a retry on error.
     */
    override fun shouldRetryOnError() = paywallEnabled

    override fun initOffer() {
        // Replaces any earlier content view; the web paywall is the activity's whole UI.
        setContentView(ComposeView(this).apply {
            setContent {
                WebPaywallContent(activity = this@WebUiPaywallActivity)
            }
        })
    }

    override fun getViewModel(): WebUiPaywallSubscription = paywallViewModel
}

@Composable
private fun LoadingPlaceholder(activity: WebUiPaywallActivity) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.background), RectangleShape)
            // Swallows touches so the content underneath cannot be used while loading
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { }
            )
            .zIndex(Float.MAX_VALUE),
        contentAlignment = Alignment.Center
    ) {
        // Fixed at 64 dp and centred by the Box's contentAlignment.
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp),
            color = colorResource(R.color.active_green_bgr)
        )
    }
}

@Composable
private fun WebPaywallContent(activity: WebUiPaywallActivity) {
    // remember with no keys reads the title once, so a later change to the configurator's title
    // does not reload the page.
    val title = remember { activity.getViewModel().configurator.title }
    // Only the first locale in the configuration's list counts; for example, a device set to
    // English (US) then French gives "en-US".
    val locale = LocalConfiguration.current.locales[0].toLanguageTag()
    // locale is a plain value, not State, so derivedStateOf does not track it. The map keeps the
    // locale from the first composition for as long as this remember holds.
    val queryParams by remember {
        derivedStateOf {
            mapOf(
                "appName" to "scan-hero",
                "locale" to locale,
                "theme" to "dark",
            )
        }
    }
    // The page link is the configurator's title; the query parameters go into its URL.
    WebUIScreen(
        url = title,
        onBack = null,
        eventListener = WebUiEventHandler(activity, 0),
        errorListener = WebUiErrorHandler(activity),
        // The view model's state (its products and prices) goes to the page as its "state" message.
        messageFlow = activity.getViewModel().state2.map { "state" to it.toWebUIState().state.toString() },
        loadingContent = { LoadingPlaceholder(activity) },
        modifier = Modifier,
        headers = queryParams,
        backgroundColor = Color.Transparent,
    )
}
