/*
 * Shows a translucent rating screen that slides up, dims its background once the enter animation
 * ends, and reveals the rating bar after a short delay. Rating changes go to
 * RatingBarChangeListener. The continue button becomes enabled when the view model publishes
 * review state, and closing the screen logs the rating held by the view model. On resume the
 * screen finishes itself when a requested review has a recorded rating time older than the delay.
 */
package com.brivirel.scanner.rateReview

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.databinding.ActivityRateReviewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class RateReviewActivity : AppCompatActivity() {

    private companion object {
        /**
         * Serves both as the wait before the rating bar appears and as the minimum time since the
         * last rating before a resume closes the screen.
         */
        const val INITIAL_DELAY_MS = 500L
    }

    val viewModel: RateReviewViewModel by viewModel()
    val marketPageUrl by lazy(LazyThreadSafetyMode.NONE) { getString(R.string.store_url, packageName) }
    var binding: ActivityRateReviewBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    private val delayedCheck = Runnable {
        binding?.ratingBar?.visibility = View.VISIBLE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Orientation stays unlocked on API 26 only
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Both the window and decor backgrounds are cleared so the previous screen shows through
        // until onEnterAnimationComplete sets the dim color.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        val binding = ActivityRateReviewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        ViewCompat.requestApplyInsets(binding.rootLayout)
        binding.closeView.doOnApplyWindowInsetsForMarginLayoutParams(false) { v, windowInsets, initialPadding ->
            v.topMargin = windowInsets.systemWindowInsetTop + initialPadding.top
        }
        binding.continueBtn.doOnApplyWindowInsetsForMarginLayoutParams(false) { v, windowInsets, initialMargin ->
            v.bottomMargin = windowInsets.systemWindowInsetBottom + initialMargin.bottom
        }

        binding.ratingBar.onRatingBarChangeListener = RatingBarChangeListener(this)
        binding.continueBtn.setOnClickListener {
            finish()
        }

        // Animates children that are moved by layout changes other than additions or removals.
        binding.rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        ViewCompat.requestApplyInsets(binding.rootLayout)
        binding.closeView.doOnApplyWindowInsetsForMarginLayoutParams(false) { v, windowInsets, initialPadding ->
            v.topMargin = windowInsets.systemWindowInsetTop + initialPadding.top
        }
        binding.continueBtn.doOnApplyWindowInsetsForMarginLayoutParams(false) { v, windowInsets, initialMargin ->
            v.bottomMargin = windowInsets.systemWindowInsetBottom + initialMargin.bottom
        }

        // The button is enabled once the review state arrives, ready or not.
        viewModel.reviewReady.observe(this) {
            binding.continueBtn.isEnabled = true
        }
        handler.postDelayed(delayedCheck, INITIAL_DELAY_MS)
    }

    override fun onDestroy() {
        // Removing the pending runnable keeps it from running after the activity is gone.
        handler.removeCallbacks(delayedCheck)
        AnalyticsManager.tracker.track(
            OcrAnalyticsEvent(
                "RateReview Closed",
                singletonMap("Rating", viewModel.rating)
            )
        )
        super.onDestroy()
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        binding?.rootLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.black_50))
    }

    override fun onResume() {
        super.onResume()
        val time = viewModel.lastRatingTime
        // For example, with a review requested, a rating time of 10,000 ms and a resume at 10,800
        // ms give 800 > 500, so the screen closes. A resume at 10,300 ms, or a time of 0, leaves
        // it open.
        if (viewModel.reviewRequested && time != 0L && System.currentTimeMillis() - time > INITIAL_DELAY_MS) {
            finish()
            return
        }
        // Clearing the time means a later resume without a new rating never closes the screen
        // through this check.
        viewModel.lastRatingTime = 0
    }

}
