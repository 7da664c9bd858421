package com.brivirel.scanner.basescanner

import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brivirel.scanner.rateReview.RateReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The rate card keeps its close button below the status bar and its button above the navigation bar.
@RunWith(RobolectricTestRunner::class)
class RateCardInsetsTest {

    @Test
    fun systemBarsMoveTheCardsEdgeViews() {
        val activity = Robolectric.buildActivity(RateReviewActivity::class.java).setup().get()
        val binding = activity.binding!!
        val top = (binding.closeView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val bottom = (binding.continueBtn.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()

        ViewCompat.dispatchApplyWindowInsets(binding.root, insets)

        assertEquals(top + 24, (binding.closeView.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertEquals(bottom + 48, (binding.continueBtn.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
    }
}
