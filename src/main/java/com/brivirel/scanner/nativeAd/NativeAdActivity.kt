/*
 * Full-screen activity that shows one auto-refreshing native ad. It closes when the user becomes
 * premium, taps the close image or the skip text, or the ad fails to load. onCreate inflates the
 * layout, applies window insets, starts collecting the premium flow and attaches a
 * NativeAdStateListener before loading the ad. The listener reads the public binding, so binding
 * must be set before loadAd. onDestroy destroys the ad view before the activity goes away.
 */
package com.brivirel.scanner.nativeAd

import android.animation.LayoutTransition
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingBottomMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForAddingTopMargins
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForBottomPaddings
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.databinding.FragmentNativeAdBinding
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class NativeAdActivity : AppCompatActivity(), KoinComponent {
    /**
     * Resolved from Koin by the qualifier "premiumStateFlow" when the activity is constructed.
     */
    private val premiumState: StateFlow<Boolean> = get(named("premiumStateFlow"))

    /**
     * Public so NativeAdStateListener can reach the progress bar; reading it before onCreate
     * throws.
     */
    lateinit var binding: FragmentNativeAdBinding

    // Back navigation is disabled on this screen
    override fun onBackPressed() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentNativeAdBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        binding.rootLayout.requestApplyInsetsWhenAttached()
        binding.rootLayout.doOnApplyWindowInsetsForBottomPaddings(true)
        lifecycleScope.launch {
            // StateFlow delivers its current value first, so an already-premium user leaves at
            // once. finishAffinity also closes the activities below this one in the task.
            premiumState.collect { isPremium ->
                if (isPremium) finishAffinity()
            }
        }

        binding.closeImageView.apply {
            doOnApplyWindowInsetsForAddingTopMargins()
            setOnClickListener { finish() }
        }

        val nativeAd = binding.optimizedMoPubNativeAd
        nativeAd.setNativeAdListener(NativeAdStateListener(this))
        // CHANGING animates the ad view when its content changes size, for example on refresh.
        nativeAd.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        nativeAd.setAutoRefreshEnabled(true)
        nativeAd.loadAd()

        binding.goAdFeeTextView.setOnClickListener {
            finish()
        }
        binding.progressBar.doOnApplyWindowInsetsForAddingBottomMargins()
    }


    override fun onDestroy() {
        binding.optimizedMoPubNativeAd.destroy()
        super.onDestroy()
    }
}
