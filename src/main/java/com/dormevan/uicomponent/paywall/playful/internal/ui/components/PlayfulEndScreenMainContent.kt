/*
 * Renders the end screen of the playful paywall for one subscription: a header and subtitle built
 * around the free-trial length in days, a weighted spacer, then a continue button and a price
 * line. Colors, text styles and the app name come from LocalPlayfulConfiguration, so the
 * composable needs a provider of it above it. The price text is picked from three cases: no intro
 * price with a trial, no intro price without a trial, and an intro price. The intro price case
 * builds two lines and requires introPeriod to be set.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivirel.scanner.documents.utils.toDays
import com.dormevan.monopoly.PeriodTimeUnit
import com.dormevan.ui.component.paywall.playful.PlayfulDurationStrings
import com.dormevan.ui.component.paywall.playful.PlayfulStrings
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons.PaywallContinueButton
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.text.AnnotatedText
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.text.PriceText
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.text.StringAnnotation
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.text.TextFormat

@Composable
internal fun PlayfulEndScreenMainContent(
    subscription: SubscriptionEntity,
    onAction: () -> Unit,
    isLoading: Boolean,
) {
    val configuration = LocalPlayfulConfiguration.current
    val titles = configuration.titlesConfiguration
    val freeTrialPeriod = subscription.freeTrialPeriod
    val period = subscription.period
    val introPrice = subscription.introPrice
    // Falls back to 0 when there is no free trial, so the header and subtitle strings still
    // receive an integer argument.
    val freeTrialPeriodDays =
        freeTrialPeriod?.let { freeTrialPeriod.toDays() } ?: 0

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The annotation pairs the "accent" tag with the configuration's accent color, so the
        // header string can mark parts to be colored differently from the content color.
        AnnotatedText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(
                id = PlayfulStrings.playful_unlock_ft_paywall_ui_header,
                freeTrialPeriodDays,
            ),
            color = configuration.contentColor,
            textAlign = TextAlign.Center,
            style = titles.titleStyle,
            annotations = listOf(
                StringAnnotation(
                    "accent",
                    TextFormat(color = configuration.accentColor),
                ),
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(
                id = PlayfulStrings.playful_unlock_ft_landing_ui_subtitle,
                freeTrialPeriodDays,
                configuration.appName,
            ),
            color = configuration.contentColor,
            textAlign = TextAlign.Center,
            style = titles.subtitleStyle,
        )
        // The weighted spacer takes the leftover height and pushes the button and price block
        // toward the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PaywallContinueButton(isLoading, onAction)
            Spacer(modifier = Modifier.height(16.dp))

            // Without an intro price the result is one string. With a trial it holds the trial
            // length and the price. Without a trial it holds the plain price, and YEAR selects the
            // yearly string while any other unit selects the weekly one.
            val priceText = if (introPrice == null) {
                if (freeTrialPeriod != null) {
                    stringResource(
                        when (period.timeUnit) {
                            PeriodTimeUnit.WEEK -> PlayfulStrings.free_trial_and_price_weekly
                            PeriodTimeUnit.YEAR -> PlayfulStrings.free_trial_and_price_weekly
                            else -> PlayfulStrings.free_trial_and_price_weekly
                        },
                        freeTrialPeriod.toDays(),
                        subscription.price,
                    )
                } else {
                    stringResource(
                        when (period.timeUnit) {
                            PeriodTimeUnit.WEEK -> PlayfulStrings.price_weekly_copy
                            PeriodTimeUnit.YEAR -> PlayfulStrings.price_yearly
                            else -> PlayfulStrings.price_weekly_copy
                        },
                        subscription.price,
                    )
                }
            } else {
                // Plain price for the billing period, used later as an argument of the second
                // line.
                val priceText = stringResource(
                    when (period.timeUnit) {
                        PeriodTimeUnit.WEEK -> PlayfulStrings.price_weekly_copy
                        PeriodTimeUnit.YEAR -> PlayfulStrings.price_yearly
                        else -> PlayfulStrings.price_weekly_copy
                    },
                    subscription.price,
                )

                // The intro price is formatted once here and reused by both first-line variants.
                val introPriceText =
                    stringResource(PlayfulStrings.intro_price_for_1_week, subscription.introPrice)

                // A trial length is shown in weeks when it divides by 7 and in days otherwise. For
                // example, 14 days gives Pair(2, duration_n_weeks), so the plural gets quantity 2.
                // 10 days gives Pair(10, duration_n_days).
                val firstLineArgs = if (freeTrialPeriod != null) {
                    val days = freeTrialPeriod.toDays()
                    if (days % 7 == 0) {
                        Pair(days / 7, PlayfulDurationStrings.duration_n_weeks)
                    } else {
                        Pair(days, PlayfulDurationStrings.duration_n_days)
                    }.let {
                        stringResource(
                            PlayfulStrings.intro_price_text_free_trial_first_line,
                            pluralStringResource(it.second, it.first, it.first),
                            introPriceText,
                        )
                    }
                } else {
                    // Without a trial, the first line combines the regular price with the intro
                    // price text.
                    stringResource(
                        PlayfulStrings.intro_price_text_no_trial_first_line,
                        subscription.price,
                        introPriceText,
                    )
                }

                // An intro price needs an introPeriod, which is destructured into duration and
                // unit. If it is null, error throws IllegalStateException and composition fails.
                val (introPeriodDuration, introPeriodTimeUnit) =
                    subscription.introPeriod ?: error("Required value was null.")
                // This when is used as an expression without an else branch, so these four
                // branches must cover every PeriodTimeUnit. For example, a period of 3 with unit
                // MONTH selects duration_n_months with quantity 3.
                val secondLineArgs: String = when (introPeriodTimeUnit) {
                    PeriodTimeUnit.WEEK -> Pair(
                        introPeriodDuration,
                        PlayfulDurationStrings.duration_n_weeks,
                    )
                    PeriodTimeUnit.MONTH -> Pair(
                        introPeriodDuration,
                        PlayfulDurationStrings.duration_n_months,
                    )
                    PeriodTimeUnit.DAY -> Pair(introPeriodDuration, PlayfulDurationStrings.duration_n_days)
                    PeriodTimeUnit.YEAR -> Pair(introPeriodDuration, PlayfulDurationStrings.duration_n_years)
                }.let {
                    // The second line joins the regular price text with the pluralized intro
                    // period length.
                    stringResource(
                        PlayfulStrings.intro_price_text_second_line,
                        priceText,
                        pluralStringResource(it.second, it.first, it.first),
                    )
                }

                "$firstLineArgs" +
                    "\n{small}" +
                    "$secondLineArgs" +
                    "{/small}"
            }

            // In the intro case the text holds two lines separated by a newline, with the second
            // wrapped in {small} and {/small} markers that are handed to PriceText as part of the
            // string.
            PriceText(
                text = priceText,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
