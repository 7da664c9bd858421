/*
 * Registers one handler with SessionManager for links in the "pdfscannerfree" format. The handler
 * compares the full link string against fixed values and starts the matching screen or payment
 * info. It returns true when it handled the link and false for any other link. The Context is
 * fetched from Koin each time a link is handled. The NEW_TASK flag is added because starting an
 * activity from a non-Activity context requires it.
 */
package com.brivirel.scanner.init

import android.content.Context
import android.content.Intent
import com.brivirel.scanner.analytics.event.rateReview.RateReviewShownEvent
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import com.brivirel.scanner.nativeAd.NativeAdActivity
import com.brivirel.scanner.rateReview.RateReviewActivity
import android.net.Uri
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.settings.AppSettings
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.LinkFormat

class DeepLinkReceiverInitializer : Initializer, KoinComponent {

    /**
     * Lazily injected by Koin. It holds the rate-review flags that decide whether the review
     * screen opens and which attempt is tracked.
     */
    private val repository by inject<AppSettings>()

    override fun init() {
        // Assigning to this key replaces any handler registered earlier for the same format.
        SessionManager.deepLinkHandlers[LinkFormat("pdfscannerfree", null)] = { deepLink, uri ->
            Timber.d("deeplink $deepLink")
            when (deepLink) {
                "pdfscannerfree://open_native_ad" -> {
                    Timber.d("try to open native ad")
                    val context: Context = get()
                    val intent = Intent(context, NativeAdActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    true
                }

                "pdfscannerfree://india_trial" -> {
                    Timber.d("try to open google play payment info")
                    // The handler returns true right after the open call, without checking any
                    // result.
                    PlayPaymentInfo.open(get<Context>())
                    true
                }

                "pdfscannerfree://open_custom_rate_review" -> {
                    Timber.d("try to open custom rate review")
                    val context: Context = get()
                    // Once a rating has been selected, nothing opens, yet the link still counts as
                    // handled. Before that, the first link marks the review as shown and tracks
                    // FirstTime. Every later link tracks SecondTime.
                    if (!repository.rateReviewSelected) {
                        if (!repository.isRateReviewShowed) {
                            repository.isRateReviewShowed = true
                            AnalyticsManager.tracker.track(RateReviewShownEvent(RateReviewShownEvent.Attempt.FirstTime))
                        } else {
                            AnalyticsManager.tracker.track(RateReviewShownEvent(RateReviewShownEvent.Attempt.SecondTime))
                        }
                        val intent = Intent(context, RateReviewActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    true
                }

                "pdfscannerfree://cancel_survey" -> {
                    Timber.d("try to open cancel survey")
                    val context: Context = get()
                    val intent = Intent(context, CancelSurveySubscriptionActivity::class.java)
                    // Tells the survey screen that it was opened from this deep link.
                    intent.putExtra("OPEN_FROM_DEEP_LINK", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)

                    true
                }

                else -> false
            }
        }
    }
}
