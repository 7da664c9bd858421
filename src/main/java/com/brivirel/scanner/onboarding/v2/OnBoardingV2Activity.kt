/*
 * Runs a two-page onboarding pager with a dots indicator, a login button and a continue button.
 * onCreate inflates the binding, hands the static pages list to the adapter and wires up
 * OnBoardingV2ClickListener and OnBoardingV2PageListener. Both listeners read the public binding,
 * so it must be assigned before they can fire. Login starts AuthActivity with request code 15, and
 * a successful result comes back through onActivityResult, which ends onboarding.
 */
package com.brivirel.scanner.onboarding.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.onboarding.OnboardingIntroScreenClosedEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.databinding.ActivityOnboardingV2Binding
import com.brivirel.scanner.documents.utils.handleOnCloseAction
import com.brivirel.scanner.getpremium.OnCloseAction

class OnBoardingV2Activity : AppCompatActivity() {

    /**
     * Public so the click and page listeners can reach the pager and dots. It is assigned first in
     * onCreate, before any listener is attached.
     */
    lateinit var binding: ActivityOnboardingV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingV2Binding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.rootLayout.requestApplyInsetsWhenAttached()

        val pageAdapter = PageContentV2Adapter(pages)
        binding.viewPager.apply {
            adapter = pageAdapter
            registerOnPageChangeCallback(OnBoardingV2PageListener(this@OnBoardingV2Activity))
            // Swiping is off, so pages change only through the continue button, one step at a
            // time.
            isUserInputEnabled = false
        }
        // One dot per page, so 2 for the two pages below.
        binding.dotsIndicator.createIndicators(pageCount, 0)
        binding.logInButton.setOnClickListener(
            OnBoardingV2ClickListener(this, OnBoardingV2ClickListener.ACTION_LOGIN)
        )
        binding.continueButton.setOnClickListener(
            OnBoardingV2ClickListener(this, OnBoardingV2ClickListener.ACTION_CONTINUE)
        )
        // Places the login button below the status area: its top margin is the top system inset
        // plus rect.top, so 24 and 16 give 40.
        binding.logInButton.doOnApplyWindowInsetsForMarginLayoutParams(false) { margin, insets, rect ->
            margin.topMargin = insets.systemWindowInsetTop + rect.top
        }

        binding.continueButton.doOnApplyWindowInsetsForAddingBottomMargins()
        binding.dotsIndicator.doOnApplyWindowInsetsForAddingBottomMargins()

        // Tracked each time onCreate runs, including after the activity is recreated.
        AnalyticsManager.tracker.track(OcrAnalyticsEvent(1))
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the login screen started with code 15 closes onboarding. A
        // cancelled login leaves the pager open.
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            handleOnCloseAction(OnCloseAction.StartMainScreenAndMarkOnboardingDone) { finish() }
            AnalyticsManager.tracker.track(OnboardingIntroScreenClosedEvent(OnboardingIntroScreenClosedEvent.Method.LogIn))
        }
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
         * Read by OnBoardingV2ClickListener to find the last page index, pageCount - 1.
         */
        val pageCount = pages.size
    }
}
