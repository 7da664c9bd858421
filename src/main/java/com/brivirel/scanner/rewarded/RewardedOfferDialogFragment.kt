/*
 * Offers to unlock a premium feature, either by watching a rewarded video or by subscribing, with
 * its texts chosen by the RewardedPremiumSource read from arguments. A listener sits in
 * RewardedVideos.dispatcher from onAttach until onDestroy. Through it, the child loading dialog is
 * hidden, and on completion this dialog closes and calls onCancelCallback. A child progress dialog
 * tagged FRAGMENT_LOAD_REWARDED_VIDEO gets a dismiss callback that releases the Advertiser lock
 * and disposes loadObserver. A premium subscription closes the offer as soon as the user is
 * reported premium.
 */
package com.brivirel.scanner.rewarded

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.FragmentRewardedBinding
import com.brivirel.scanner.dialogs.WideTransparentBackDialogFragment
import com.brivirel.scanner.premium.PremiumManager
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RewardedOfferDialogFragment : WideTransparentBackDialogFragment(), KoinComponent {
    var onDismissCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    /**
     * Disposed when the loading dialog is dismissed and again in onDestroy, where it is also
     * cleared.
     */
    internal var loadObserver: Disposable? = null
    private var premiumObserver: Disposable? = null

    private var binding: FragmentRewardedBinding? = null

    /**
     * Lazy, so onAttach adds and onDestroy removes the very same instance.
     */
    private val rewardedVideoListener by lazy {
        RewardedCallbackListener(
            ::hideRewardedVideoLoadProgress,
            ::onRewardedComplete
        )
    }

    private val premiumManager: PremiumManager by inject()

    /**
     * Throws if arguments are missing, and the cast fails if the key is absent.
     */
    internal val premiumSource: RewardedPremiumSource by lazy {
        requireNotNull(arguments).getSerializable(KEY_PREMIUM_SOURCE) as RewardedPremiumSource
    }

    /**
     * Does nothing when no child with that tag exists or it is not a DialogFragment.
     */
    internal fun hideRewardedVideoLoadProgress() {
        val loadingFragment =
            childFragmentManager.findFragmentByTag(FRAGMENT_LOAD_REWARDED_VIDEO)
        if (loadingFragment is DialogFragment)
            loadingFragment.dismissAllowingStateLoss()
    }

    /**
     * The close happens before onCancelCallback runs.
     */
    private fun onRewardedComplete() {
        dismissAllowingStateLoss()
        onCancelCallback?.invoke()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        RewardedVideos.dispatcher.listeners += rewardedVideoListener
    }

    /**
     * Also runs for child fragments restored after recreation, so the loading dialog gets its
     * callback back even though that callback is not saved.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment.tag == FRAGMENT_LOAD_REWARDED_VIDEO) {
            val fragment = childFragment as IndeterminateProgressDialogFragment
            fragment.dismissCallback = {
                Advertiser.unlockByTag(TILL_REWARDED_LOAD_LOCK)
                loadObserver?.dispose()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disposed in onDestroy; a non-premium value leaves the dialog open.
        premiumObserver =
            premiumManager.observeWithTimeout().subscribe { isPremium ->
                if (isPremium) dismissAllowingStateLoss()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRewardedBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // These when expressions cover every enum value, so adding a value to
            // RewardedPremiumSource fails to compile until all three are updated.
            it.titleTextView.setText(when(premiumSource){
                RewardedPremiumSource.Highlight -> R.string.highlight_rewarded_title
                RewardedPremiumSource.Signature -> R.string.signature_rewarded_title
                RewardedPremiumSource.ScanLimit -> R.string.scan_limit_rewarded_title
                RewardedPremiumSource.OCR -> R.string.ocr_rewarded_title
            })
            it.descriptionTextView.setText(when(premiumSource) {
                RewardedPremiumSource.Highlight -> R.string.rewarded_body_highlight
                RewardedPremiumSource.Signature -> R.string.rewarded_body_signature
                RewardedPremiumSource.ScanLimit -> R.string.rewarded_body_scan
                RewardedPremiumSource.OCR -> R.string.rewarded_body_OCR
            })

            it.watchRewardedDescriptionTextView.setText(when(premiumSource) {
                RewardedPremiumSource.Highlight -> R.string.highlight_reward_btn
                RewardedPremiumSource.Signature -> R.string.signature_reward_btn
                RewardedPremiumSource.ScanLimit -> R.string.scan_reward_btn
                RewardedPremiumSource.OCR -> R.string.ocr_reward_btn
            })



            // The video button passes key DEFAULT_KEY (0) and the subscribe button passes 1;
            // OfferClickListener decides what each key does.
            it.watchRewardedVideoRoundView.setOnClickListener(
                OfferClickListener(
                    this,
                    DEFAULT_KEY
                )
            )
            it.subscribeRoundTextView.setOnClickListener(OfferClickListener(this, 1))
        }

    }

    /**
     * Reverses the registrations made in onAttach and onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        RewardedVideos.dispatcher.listeners -= rewardedVideoListener
        loadObserver?.dispose()
        loadObserver = null
        premiumObserver?.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the premium and reward-complete paths above.
        onDismissCallback?.invoke()
    }





    companion object {

        private const val DEFAULT_KEY = 0
        private const val KEY_PREMIUM_SOURCE = "rewardedPremiumSource"
        private const val FRAGMENT_LOAD_REWARDED_VIDEO = "FRAGMENT_LOAD_REWARDED_VIDEO"
        private const val TILL_REWARDED_LOAD_LOCK = "TILL_REWARDED_LOAD_LOCK"
    }
}
