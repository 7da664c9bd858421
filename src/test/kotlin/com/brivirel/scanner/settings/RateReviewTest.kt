package com.brivirel.scanner.settings

import android.content.Intent
import com.brivirel.scanner.Const
import com.brivirel.scanner.rateReview.RateReviewActivity
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The user gives the rate-the-app card two stars: the rating is kept, the button turns into "let us know",
// which closes the card and opens a feedback mail; five stars lead to the app's store page.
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
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The feedback goes to the support address that the app's other contact buttons write to.
        assertEquals(Const.HELP_EMAIL, "mailto:" + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The mail's body tells the app's version and the device.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Version: "))
        // Its subject names the app.
        assertEquals("Scanner feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun highRatingOpensTheAppsStorePage() {
        val activity = Robolectric.buildActivity(RateReviewActivity::class.java).setup().get()
        val binding = activity.binding!!
        binding.ratingBar.onRatingBarChangeListener.onRatingChanged(binding.ratingBar, 5f, true)
        // The review is ready 3 s later, handed to the screen on the main thread.
        waitFor(500) { activity.viewModel.reviewReady.value != null }
        assertEquals(Unit, activity.viewModel.reviewReady.value)
        binding.continueBtn.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
    }
}
