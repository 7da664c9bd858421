/*
 * Turns a tap on a rate-review button into one of three outcomes, chosen by the action code given
 * at construction. Every outcome first finishes the activity. The feedback outcome then logs the
 * rating and opens an email draft, and the store outcome opens the activity's market page URL.
 * Both launches go through startActivityOrToast.
 */
package com.brivirel.scanner.rateReview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.app.ShareCompat
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.app.R
import com.brivirel.ktandroid.platform.widget.showToast

internal class ButtonClickListener(
    private val activity: RateReviewActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {

            // Only closes the screen; nothing is tracked or launched.
            ACTION_LATER -> {

                activity.finish()
            }

            NEGATIVE_FEEDBACK -> {

                // Sends the whole-star value stored by RatingBarChangeListener, or 0 if the bar
                // was never touched.
                AnalyticsManager.tracker.track(
                    OcrAnalyticsEvent(
                        "Let Us Know Tapped",
                        singletonMap("Rating", activity.viewModel.rating)
                    )
                )
                // Open mail app with pre filled data
                activity.finish()

                // The subject fills feedback_title with the app name as its format argument.
                val feedbackEmail = activity.getString(R.string.support_email_address)
                val emailIntent = ShareCompat.IntentBuilder(activity)
                    .addEmailTo(feedbackEmail)
                    .setSubject(
                        activity.getString(
                            R.string.feedback_title,
                            activity.getString(R.string.app_name)
                        )
                    )
                    .setType("text/plain")
                    .setText(activity.viewModel.feedbackText)
                    .intent
                // ShareCompat builds an ACTION_SEND intent. Switching to ACTION_SENDTO with a bare
                // mailto: URI targets email apps, and the recipient, subject and body extras set
                // above stay on the intent.
                emailIntent.data = Uri.parse("mailto:")

                emailIntent.action = Intent.ACTION_SENDTO

                startActivityOrToast(emailIntent)
            }

            else -> { // REVIEW_PLAY_MARKET
                // Open Google Play Market app with app page
                activity.finish()

                // Reached for REVIEW_PLAY_MARKET and for any code other than 0 or 1.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(activity.marketPageUrl)
                )
                // Catches the case where no app can open the market URL. The error string is
                // shown in a toast instead of letting the launch throw.
                startActivityOrToast(intent)
            }
        }
    }

    /**
     * Only ActivityNotFoundException is caught; any other failure from startActivity propagates
     * out of onClick.
     */
    private fun startActivityOrToast(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(activity, R.string.error_no_activity_for_action, Toast.LENGTH_LONG)
        }
    }

    companion object {
        const val ACTION_LATER = 0
        const val NEGATIVE_FEEDBACK = 1
        const val REVIEW_PLAY_MARKET = 2
    }
}
