/*
 * Keeps the dots indicator on the selected pager page by animating it on each change.
 */
package com.brivirel.scanner.onboarding.v2

import androidx.viewpager2.widget.ViewPager2

class OnBoardingV2SkipPageListener(
    private val activity: OnBoardingV2SkipActivity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.binding.dots.animatePageSelected(position)
    }
}
