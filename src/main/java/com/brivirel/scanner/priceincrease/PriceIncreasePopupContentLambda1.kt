/*
 * Draws a full-size price-increase popup: a close icon pinned top-end over a padded, centered
 * column with a bold title, the subscription name, a body message, a review-subscription link and
 * a full-width OK button. The modifier, callbacks and PopupContentState are captured at
 * construction and read again on every invoke. The body message comes from a localized string, and
 * the date and new-price text are bolded wherever they are found in it.
 */
package com.brivirel.scanner.priceincrease

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivirel.scanner.app.R
import java.time.format.DateTimeFormatter

/**
 * Holds the inputs for one popup; invoke emits UI, so it must be called from a composable context.
 */
internal class PriceIncreasePopupContentLambda1(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val state: PopupContentState,
    private val onReviewClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = modifier
                .fillMaxSize(),
        ) {
            IconButton(
                onClick = onClick,
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_large),
                    contentDescription = stringResource(id = R.string.close),
                )
            }
            // The bottom padding is 48 dp against 32 dp on the other sides, which leaves more room
            // below the OK button.
            Box(
                modifier = modifier
                    .padding(
                        start = 32.0.dp,
                        top = 32.0.dp,
                        end = 32.0.dp,
                        bottom = 48.0.dp,
                    ),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val appName = state.appName
                    // appName fills the title's format argument and is passed again into the body
                    // message below.
                    val title = stringResource(
                        R.string.price_increase_popup_title,
                        appName,
                    )
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
                        textAlign = TextAlign.Center,
                    )
                    val subscriptionName = state.subscriptionName
                    Text(
                        text = subscriptionName,
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center,
                    )
                    val dateText = String.format(
                        state.priceIncreaseDate,
                        DateTimeFormatter.ofPattern("dd MMMM yyyy"),
                    )
                    // Arguments go in the order app name, date text, new price, so each locale's
                    // positional placeholders must follow that order.
                    val message = stringResource(
                        R.string.price_increase_popup_message,
                        appName,
                        dateText,
                        state.newPrice,
                    )
                    val bodyText = buildAnnotatedString {
                        append(message)
                        // indexOf returns only the first match, so if the date text also appears
                        // earlier in the message, that earlier copy is bolded instead.
                        val dateStartIndex = message.indexOf(dateText)
                        // A result of -1 means this locale's message lacks the text, and styling
                        // is skipped so addStyle never gets a negative range.
                        if (dateStartIndex != -1) {
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold), dateStartIndex, dateStartIndex + dateText.length)
                        }
                        // For example, with message "Now $4.99 monthly" and newPrice "$4.99", the
                        // match starts at 4 and the bold span covers indices 4 until 9.
                        val priceStartIndex = message.indexOf(state.newPrice)
                        if (priceStartIndex != -1) {
                            addStyle(SpanStyle(fontWeight = FontWeight.Bold), priceStartIndex, priceStartIndex + state.newPrice.length)
                        }
                    }
                    Text(
                        text = bodyText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.0.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Tapping this link runs onReviewClick, not the popup's dismiss callback.
                    ReviewSubscriptionText(
                        onReviewClick = onReviewClick,
                    )
                    // Runs the same onClick as the close icon, so both ways out of the popup
                    // behave the same.
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .padding(top = 16.0.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(32.0.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.ok),
                        )
                    }
                }
            }
        }
    }
}
