/*
 * Reacts to the native ad's load result for NativeAdActivity. A load hides the progress bar and
 * shows the ad view, while any failure closes the activity regardless of the error code.
 */
package com.brivirel.scanner.nativeAd

import androidx.core.view.isVisible
import com.applovin.nativeads.OptimizedNativeAd

class NativeAdStateListener(private val activity: NativeAdActivity) :
    OptimizedNativeAd.NativeAdListener() {
    override fun onNativeLoad(ad: OptimizedNativeAd, reason: String?) {
        super.onNativeLoad(ad, reason)
        activity.binding.progressBar.isVisible = false
        ad.isVisible = true
    }

    override fun onNativeFail(errorCode: Int) {
        super.onNativeFail(errorCode)
        activity.finish()
    }
}
