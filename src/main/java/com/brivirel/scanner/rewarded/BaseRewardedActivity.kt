/*
 * Offers a rewarded video in place of a premium feature: with the segment flag on, a dialog is
 * shown; with the flag off, or when offline with no video loaded, the caller's fallback runs.
 * showRewardedOffer stores the accept and dismiss callbacks before showing the dialog, and
 * onAttachFragment hands them to the dialog when the fragment manager attaches it.
 */
package com.brivirel.scanner.rewarded

import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.premium.PremiumManager
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.rewarded.delegate.MoPubRewardedVideoDelegate
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseRewardedActivity : AppCompatActivity(), KoinComponent {

    private val abTest: SegmentConfig by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val premiumManager: PremiumManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private var onAccept: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    /**
     * Both injected values are read here, so they resolve while the activity is constructed, and
     * the delegate is added only when rewarded offers are enabled.
     */
    init {
        if (abTest.enableRewarded) {
            val rewardedDelegate =  MoPubRewardedVideoDelegate(this, (premiumManager as PremiumStatusWatcher).observeWithTimeout())
            lifecycle.addObserver(rewardedDelegate)
        }
    }


    fun showRewardedOffer(
        premiumSource: RewardedPremiumSource,
        onAccept: () -> Unit,
        onFallback: () -> Unit,
        onDismiss: () -> Unit
    ) {
        if (abTest.enableRewarded) {

            // A loaded video needs no network, so only an offline device with no ready video goes
            // to the fallback: no video and no active network means onFallback runs and no dialog
            // is shown.
            if (!RewardedVideos.isVideoReady()) {
                val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                val isConnected = activeNetwork?.isConnected ?: false
                if (!isConnected) {
                    onFallback()
                    return
                }
            }

            this@BaseRewardedActivity.onAccept = onAccept
            this@BaseRewardedActivity.onDismiss = onDismiss

            val transaction = supportFragmentManager
            // After onSaveInstanceState the fragment manager rejects a show, so the offer is
            // skipped and no callback runs.
            if (!transaction.isStateSaved) {
                RewardedOfferDialogFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("rewardedPremiumSource", premiumSource)
                    }
                }.show(transaction, "REWARDED_OFFER_DIALOG")
            }

        } else {
            onFallback()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment.tag == "REWARDED_OFFER_DIALOG" &&
            fragment is RewardedOfferDialogFragment
        ) {
            // The fields are not saved, so after the activity is recreated they are null when the
            // restored dialog attaches again.
            val onAccept = onAccept
            // A dialog attached without callbacks is closed
            if (onAccept == null) {
                fragment.dismissAllowingStateLoss()
            } else {
                fragment.onCancelCallback = onAccept
                fragment.onDismissCallback = onDismiss
            }
        }
    }
}
