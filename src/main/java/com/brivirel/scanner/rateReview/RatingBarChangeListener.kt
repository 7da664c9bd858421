/*
 * Reacts to the user moving the star bar. It stores and logs the rating, then rewrites the title,
 * subtitle and continue button. Ratings of three or less lead to the email feedback action. Higher
 * ones lock the bar, show progress and start the view model's timed wait before the store review.
 */
package com.brivirel.scanner.rateReview

import android.view.View
import android.widget.RatingBar
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.app.R

internal class RatingBarChangeListener(private val activity: RateReviewActivity) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        if (!fromUser) {
            // Rating was changed programmatically
            return
        }

        val viewModel = activity.viewModel

        // toInt truncates, so 3.5 stars is stored and logged as 3, while the check below uses the
        // raw float and sends it to the store branch.
        viewModel.rating = rating.toInt()
        AnalyticsManager.tracker.track(OcrAnalyticsEvent("Rating Selected", singletonMap("Rating", viewModel.rating)))

        if (rating <= BREAKPOINT_RATING) {
            // Ask user why he dislikes the app
            activity.binding?.apply {
                titleTextView.setText(R.string.bad_rate_review_title)
                subtitleTextView.setText(R.string.bad_rate_review_subtitle)

                continueBtn.apply {
                    setText(R.string.bad_btn_text)
                    // Clears any icon so the feedback button shows text only.
                    icon = null
                    setOnClickListener(ButtonClickListener(activity, ButtonClickListener.NEGATIVE_FEEDBACK))
                    // The bar stays editable here, so the user can raise the rating and reach the
                    // store branch later.
                    visibility = View.VISIBLE
                    isEnabled = true
                }
            }
        } else {
            // Ask user to rate the app in GP
            activity.binding?.apply {

                // Locks the bar, so no further user changes reach this listener.
                ratingBar.setIsIndicator(true)

                titleTextView.setText(R.string.good_rate_review_title)
                subtitleTextView.setText(R.string.good_rate_review_subtitle)

                continueBtn.apply {
                    setText(R.string.good_btn_text)
                    setIconResource(R.drawable.ic_google_play)
                    setOnClickListener(ButtonClickListener(activity, ButtonClickListener.REVIEW_PLAY_MARKET))
                }
                progressBar.visibility = View.VISIBLE

                viewModel.waitRateReview()
            }
        }

        // Runs after every user change in either branch.
        viewModel.checkSelectedRate()
    }

    companion object {
        const val BREAKPOINT_RATING = 3
    }
}
