/*
 * Moves the dots indicator to each newly selected pager page, animating the change.
 */
package com.brivirel.scanner.onboarding.v2

import androidx.viewpager2.widget.ViewPager2

class OnBoardingV2PageListener(
    private val activity: OnBoardingV2Activity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.binding.dotsIndicator.animatePageSelected(position)
    }
}
