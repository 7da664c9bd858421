package com.brivirel.scanner.camera

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Owner producer for CameraFragment's camera view model; returns the fragment itself.
 */
class CameraViewModelFragmentLambda(fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    private val fragment: Fragment = fragment

    /**
     * The fragment itself is the owner, so the view model shares its lifetime.
     */
    override fun invoke(): Fragment = this.fragment
}
