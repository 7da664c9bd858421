/*
 * Handles both buttons of OnBoardingV2Activity, with the action code picked at construction
 * deciding the path. Login opens AuthActivity for a result. Continue moves the pager one page on,
 * and on the last page it starts the premium screen and closes onboarding.
 */
package com.brivirel.scanner.onboarding.v2

import android.content.Intent
import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.analytics.event.onboarding.OnboardingIntroScreenClosedEvent
import com.brivirel.scanner.analytics.event.web.WebLoginTappedEvent
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.getpremium.GetPremiumStartHelper

class OnBoardingV2ClickListener(
    private val activity: OnBoardingV2Activity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            ACTION_LOGIN -> {
                // Request code 15 must match the check in OnBoardingV2Activity.onActivityResult.
                activity.startActivityForResult(Intent(activity, AuthActivity::class.java), 15)
                AnalyticsManager.tracker.track(WebLoginTappedEvent(WebLoginTappedEvent.Source.IntroScreen))
            }

            else -> {
                // Any action other than ACTION_LOGIN lands here. With two pages the last index is
                // 1: from page 0 a tap moves to page 1, and from page 1 it ends onboarding.
                if (activity.binding.viewPager.currentItem == pageCount - 1) {
                    GetPremiumStartHelper(activity.lifecycle).startOnce(PremiumSource.IntroScreen)
                    // finish only schedules closing, so the tracking call below still runs.
                    activity.finish()
                    AnalyticsManager.tracker.track(
                        OnboardingIntroScreenClosedEvent(OnboardingIntroScreenClosedEvent.Method.GetStarted)
                    )
                } else {
                    activity.binding.viewPager.setCurrentItem(
                        activity.binding.viewPager.currentItem + 1,
                    )
                    AnalyticsManager.tracker.track(OcrAnalyticsEvent(2))
                }
            }
        }
    }

    companion object {
        const val ACTION_LOGIN = 0
        const val ACTION_CONTINUE = 1

        private val pageCount = OnBoardingV2Activity.pageCount
    }
}
