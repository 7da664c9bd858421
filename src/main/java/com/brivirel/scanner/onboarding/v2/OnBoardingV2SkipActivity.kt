/*
 * Runs the two-page onboarding pager in a variant with a skip button in place of login. onCreate
 * inflates the binding, gives the static pages list to the adapter and wires up
 * OnBoardingV2SkipClickListener and OnBoardingV2SkipPageListener, which read the public binding.
 * Both skipping and finishing the last page go through finishWithPremium, which starts the premium
 * screen once and closes the activity. onActivityResult ends onboarding when a request with code
 * 15 returns RESULT_OK.
 */
package com.brivirel.scanner.onboarding.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.onboarding.OnboardingIntroScreenClosedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.databinding.ActivityOnboardingV2SkipBinding
import com.brivirel.scanner.documents.utils.handleOnCloseAction
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.getpremium.OnCloseAction

class OnBoardingV2SkipActivity : AppCompatActivity() {

    /**
     * Public so the listeners can reach the pager and dots. It is set first in onCreate, before
     * any listener is attached.
     */
    lateinit var binding: ActivityOnboardingV2SkipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingV2SkipBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.rootLayout.requestApplyInsetsWhenAttached()

        val pageAdapter = PageContentV2Adapter(pages)
        binding.viewPager.apply {
            adapter = pageAdapter
            registerOnPageChangeCallback(OnBoardingV2SkipPageListener(this@OnBoardingV2SkipActivity))
            // Swiping is off, so only the continue button changes pages, which keeps the
            // listener's currentItem checks accurate.
            isUserInputEnabled = false
        }
        // One dot per page, so 2 for the two pages below.
        binding.dots.createIndicators(pageCount, 0)
        binding.skipBtn.setOnClickListener(
            OnBoardingV2SkipClickListener(this, OnBoardingV2SkipClickListener.ACTION_GET_STARTED)
        )
        binding.continueBtn.setOnClickListener(
            OnBoardingV2SkipClickListener(this, OnBoardingV2SkipClickListener.ACTION_CONTINUE)
        )
        // The skip button's top margin becomes the top system inset plus rect.top, so 24 and 16
        // give 40.
        binding.skipBtn.doOnApplyWindowInsetsForMarginLayoutParams(false) { margin, insets, rect ->
            margin.topMargin = insets.systemWindowInsetTop + rect.top
        }

        binding.continueBtn.doOnApplyWindowInsetsForAddingBottomMargins()
        binding.dots.doOnApplyWindowInsetsForAddingBottomMargins()

        AnalyticsManager.tracker.track(OcrAnalyticsEvent(1))
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code or result leaves the screen open.
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            handleOnCloseAction(OnCloseAction.StartMainScreenAndMarkOnboardingDone) { finish() }
            AnalyticsManager.tracker.track(OnboardingIntroScreenClosedEvent(OnboardingIntroScreenClosedEvent.Method.LogIn))
        }
    }

    /**
     * Shared exit for the skip button and for continue on the last page. finish only schedules
     * closing, so the event after it is still tracked.
     */
    fun finishWithPremium() {
        GetPremiumStartHelper(lifecycle).startOnce(PremiumSource.IntroScreen)
        finish()
        AnalyticsManager.tracker.track(OnboardingIntroScreenClosedEvent(OnboardingIntroScreenClosedEvent.Method.GetStarted))
    }

    companion object {
        val pages = listOf(
            PageContentV2(
                R.string.new_onboarding_header_1,
                R.string.new_onboarding_description_1,
                R.raw.new_onboarding_signature,
            ),
            PageContentV2(
                R.string.new_onboarding_header_2,
                R.string.new_onboarding_description_2,
                R.raw.new_onboarding_recognize,
            ),
        )

        /**
         * Read by OnBoardingV2SkipClickListener; with two pages the last index is 1.
         */
        val pageCount = pages.size
    }
}
