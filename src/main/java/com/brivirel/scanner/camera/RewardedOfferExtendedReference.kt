package com.brivirel.scanner.camera

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference used by the scan rewarded offer dialog to show the extended tips.
 */
internal class RewardedOfferExtendedReference : FunctionReferenceImpl(0, null, null, null, 0), () -> Unit {
    /**
     * Requires a CameraFragment receiver, or the cast throws ClassCastException.
     */
    override fun invoke() = (receiver as CameraFragment).showExtendedTips()
}
