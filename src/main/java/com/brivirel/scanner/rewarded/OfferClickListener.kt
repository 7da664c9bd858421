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

/**
 * An action of 0 shows or waits for the rewarded video. Any other value opens the premium screen.
 */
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
                // Skipped after state is saved, because show() would throw.
                if (!fragmentManager.isStateSaved) {
                    val progressDialogFragment = IndeterminateProgressDialogFragment()
                    progressDialogFragment.show(fragmentManager, "FRAGMENT_LOAD_REWARDED_VIDEO")
                }

                if (RewardedVideos.rewardedVideoReady()) {
                    // Nothing is shown if the fragment has no activity or the videos are not
                    // initialized.
                    fragment.activity?.let {
                        if (RewardedVideos.initialized) {
                            OptimizedRewardedVideos.showRewardedVideo(RewardedVideos.placement, it)
                        }
                    }
                    // The tree count check skips the log call when no tree is planted.
                    if (Timber.treeCount() > 0) Timber.if_("has Rewarded Video")
                } else {
                    if (Timber.treeCount() > 0) Timber.if_("has NO Rewarded Video. Waiting...")
                    // Holder that lets the removal action reach the listener. The listener only
                    // exists once the subscribe block runs.
                    val listenerRef = Ref.ObjectRef<RewardedVideoManagerListener>()
                    // Errors if no load result arrives within SHORT_TIMEOUT ms. Results are
                    // delivered on the main thread, and the subscription is kept so the fragment
                    // can dispose it.
                    Single.create<RewardedVideoManagerListener> {
                        listenerRef.element = listenerWithStatusSingle(it)
                        RewardedVideos.addListener(listenerRef.element)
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
                val premiumSource: PremiumSource = fragment.rewardedPremiumSource.premiumSource
                GetPremiumStartHelper(fragment.lifecycle).start(premiumSource)
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
