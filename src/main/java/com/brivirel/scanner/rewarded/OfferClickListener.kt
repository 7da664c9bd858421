/*
 * Handles the rewarded offer dialog's two buttons: action 0 plays a rewarded video, and any other
 * value opens the premium screen for the dialog's source and closes the dialog. When no video is
 * ready, a listener is registered inside a Single that waits up to SHORT_TIMEOUT, then either
 * shows the video or hides the progress dialog. ListenerRemovalAction removes the registration in
 * both cases.
 */
package com.brivirel.scanner.rewarded

import android.view.View
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.applovin.rewarded.OptimizedRewardedVideos
import com.applovin.rewarded.RewardedVideoManagerListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import timber.log.Timber

class OfferClickListener(
    private val fragment: RewardedOfferDialogFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Shows the rewarded video or waits for it to load
            0 -> {
                Advertiser.lockByTag("TILL_REWARDED_LOAD_LOCK")

                val fragmentManager = fragment.childFragmentManager
                // The progress dialog lives in the offer's child fragment manager and is skipped
                // once state is saved, since showing it then would be rejected.
                if (!fragmentManager.isStateSaved) {
                    val progressDialogFragment = IndeterminateProgressDialogFragment()
                    progressDialogFragment.show(fragmentManager, "FRAGMENT_LOAD_REWARDED_VIDEO")
                }

                if (RewardedVideos.isVideoReady()) {
                    fragment.activity?.let {
                        // Even with a video ready, nothing plays if the activity is gone or the
                        // rewarded layer is not initialized.
                        if (RewardedVideos.initialized) {
                            OptimizedRewardedVideos.showRewardedVideo(RewardedVideos.adUnitId, it)
                        }
                    }
                    if (Timber.treeCount > 0) Timber.i("has Rewarded Video")
                } else {
                    if (Timber.treeCount > 0) Timber.i("has NO Rewarded Video. Waiting...")
                    // The listener is created inside the Single's subscribe block, so this
                    // reference carries it out to the removal action that runs later.
                    val listenerRef = Ref.ObjectRef<RewardedVideoManagerListener>()
                    Single.create<String> {
                        listenerRef.element = RewardedSingleListener(it)
                        RewardedVideos.dispatcher.listeners.add(listenerRef.element)
                    }
                        .timeout(SHORT_TIMEOUT, TimeUnit.MILLISECONDS, Schedulers.io())
                        .doAfterTerminate(ListenerRemovalAction(listenerRef, fragment))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rewardedLoadSuccessHandler(fragment), rewardedLoadErrorHandler(fragment))
                        .also { fragment.loadObserver = it }
                }
            }
            // Opens the premium screen
            else -> {
                val premiumSource: PremiumSource = fragment.premiumSource.premiumSource
                GetPremiumStartHelper(fragment.lifecycle).start(premiumSource)
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}

/** How long the offer waits for a video to load (ms). */
private const val SHORT_TIMEOUT = 10_000L

/** The video loaded while the user waited: it is shown. */
private fun rewardedLoadSuccessHandler(fragment: RewardedOfferDialogFragment) = FunctionConsumer<String>(0) {
    fragment.activity?.let { OptimizedRewardedVideos.showRewardedVideo(RewardedVideos.adUnitId, it) }
}

/** No video came in time: the waiting dialog closes (which releases the ad lock). */
private fun rewardedLoadErrorHandler(fragment: RewardedOfferDialogFragment) = FunctionConsumer<Throwable>(1) {
    fragment.hideRewardedVideoLoadProgress()
}
