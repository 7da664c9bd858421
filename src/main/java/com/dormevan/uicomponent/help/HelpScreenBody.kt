package com.dormevan.uicomponent.help

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dormevan.android.core.utils.BrowserLauncher
import com.dormevan.customersupport.CustomerSupport
import com.dormevan.legal.Legal
import com.dormevan.ui.component.help.HelpStrings
import kotlinx.coroutines.launch

/**
 * Composable that shows a default version of the different help screen sections.
 *
 * @param modifier modifier to be applied to the layout.
 * @param legal Legal service implementation.
 * @param support Customer support service implementation.
 * @param extraContactInfo Extra information to be included in the contact message.
 * @param content content composable lambda.
 */
@Composable
public fun HelpScreen(
    legal: Legal,
    support: CustomerSupport,
    extraContactInfo: List<String>,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Surface(modifier = modifier) {
        val context = LocalContext.current
        // Jobs launched from this scope are cancelled when HelpScreen leaves the composition, so a
        // pending contact or privacy action is dropped.
        val coroutineScope = rememberCoroutineScope()

        // Resolved during composition because stringResource cannot be called from the click
        // lambdas or coroutines below.
        val contactMessageBody = stringResource(id = HelpStrings.customer_support_message)

        // Rate opens the Play Store listing for this app's own package name.
        HelpScreenContent(
            rateAction = {
                BrowserLauncher.openUrl(
                    context = context,
                    url = "https://play.google.com/store/apps/details?id=${context.packageName}"
                )
            },
            contactAction = {
                coroutineScope.launch {
                    support.sendMessage(
                        context = context,
                        extraInfo = extraContactInfo,
                        emailBody = contactMessageBody
                    )
                }
            },
            privacyAction = {
                coroutineScope.launch {
                    // The privacy URL is fetched on each tap, and the browser opens only after
                    // that fetch returns.
                    BrowserLauncher.openUrl(
                        context = context,
                        url = legal.fetchPrivacyVersion().url
                    )
                }
            },
            content = content
        )
    }
}
