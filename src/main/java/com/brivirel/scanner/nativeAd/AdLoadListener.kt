/*
 * Reacts to native ad load results for its activity: a failure closes the screen, and a success
 * swaps the progress bar for the ad.
 */
package com.brivirel.scanner.nativeAd

import android.view.View

import com.applovin.nativeads.OptimizedNativeAd

class AdLoadListener(
    private val activity: NativeAdActivity
) : OptimizedNativeAd.NativeAdListener() {

    override fun onNativeFail(errorCode: Int) {
        super.onNativeFail(errorCode)
        // Every error code closes the activity the same way, since the code never inspects
        // errorCode.
        activity.finish()
    }

    override fun onNativeLoad(ad: OptimizedNativeAd, placementId: String) {
        super.onNativeLoad(ad, placementId)
        activity.binding.progressBar.visibility = View.GONE
        ad.visibility = View.VISIBLE
    }

}
