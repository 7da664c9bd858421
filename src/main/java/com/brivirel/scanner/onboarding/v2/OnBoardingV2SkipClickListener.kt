/*
 * Routes taps on the skip and continue buttons of OnBoardingV2SkipActivity by the action code
 * given at construction.
 */
package com.brivirel.scanner.onboarding.v2

import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent

class OnBoardingV2SkipClickListener(
    private val activity: OnBoardingV2SkipActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Skip ends onboarding from any page, without tracking a page step.
            ACTION_GET_STARTED -> activity.finishWithPremium()
            else -> {
                // From page 0, continue moves to page 1. On page 1, index pageCount - 1, it ends
                // onboarding the same way skip does.
                if (activity.binding.viewPager.currentItem == pageCount - 1) {
                    activity.finishWithPremium()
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
        const val ACTION_GET_STARTED = 0
        const val ACTION_CONTINUE = 1

        private val pageCount = OnBoardingV2SkipActivity.pageCount
    }
}
