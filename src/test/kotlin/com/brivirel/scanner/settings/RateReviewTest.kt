package com.brivirel.scanner.settings

import android.content.Intent
import com.brivirel.scanner.rateReview.RateReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// F9: the user gives the rate-the-app card two stars: the rating is kept, the button turns into "let us know",
// which closes the card and opens a feedback mail.
@RunWith(RobolectricTestRunner::class)
class RateReviewTest {

    @Test
    fun lowRatingAsksForFeedbackByMail() {
        val activity = Robolectric.buildActivity(RateReviewActivity::class.java).setup().get()
        val binding = activity.binding!!
        // The bar reports a user's tap on the second star.
        binding.ratingBar.onRatingBarChangeListener.onRatingChanged(binding.ratingBar, 2f, true)
        assertEquals(2, activity.viewModel.rating)
        binding.continueBtn.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
    }
}
