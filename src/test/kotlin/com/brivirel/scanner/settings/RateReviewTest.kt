package com.brivirel.scanner.settings

import com.brivirel.scanner.rateReview.RateReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// F9: the rate-the-app card keeps the stars the user gives and closes on its button.
@RunWith(RobolectricTestRunner::class)
class RateReviewTest {

    @Test
    fun ratingIsKeptAndButtonCloses() {
        val activity = Robolectric.buildActivity(RateReviewActivity::class.java).setup().get()
        val binding = activity.binding!!
        binding.ratingBar.rating = 4f
        assertEquals(4, activity.viewModel.rating)
        binding.continueBtn.performClick()
        assertTrue(activity.isFinishing)
    }
}
