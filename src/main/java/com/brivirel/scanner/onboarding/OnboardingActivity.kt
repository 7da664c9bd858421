/*
 * Runs onboarding as a pager of text pages over a looping full-screen video whose clip follows the
 * current page. onCreate builds the player and wires up the pager, indicator and next button.
 * OnboardingPageChangeListener uses the public player, binding and stepSources to swap clips on
 * each page change. onStart reloads the current clip, and onDestroy releases the player.
 */
package com.brivirel.scanner.onboarding

import android.net.Uri
import app.banner.ui.DispatchClickListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.doOnApplyWindowInsetsForMarginLayoutParams
import com.brivirel.scanner.basescanner.utils.requestApplyInsetsWhenAttached
import com.brivirel.scanner.databinding.ActivityOnboardingBinding
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlin.LazyThreadSafetyMode

class OnboardingActivity : AppCompatActivity() {
    lateinit var binding: ActivityOnboardingBinding
    /**
     * May be null if the property is unset, and it is passed as the user agent to each data source
     * factory.
     */
    val userAgent = System.getProperty("http.agent")
    lateinit var player: ExoPlayer
    /**
     * The first access comes from onStart or the page listener, after onCreate, while both run on
     * the main thread, so NONE skips locking.
     */
    val stepSources: List<MediaSource> by lazy(LazyThreadSafetyMode.NONE) {
        onboardingTitleIds
            .map {
                ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, userAgent))
                    .createMediaSource(MediaItem.fromUri(Uri.parse(getString(it))))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rootLayout.requestApplyInsetsWhenAttached()

        player = ExoPlayer.Builder(this).build().apply {
            playWhenReady = true
            // Fills the surface and crops any overflow instead of letterboxing.
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            setVideoSurfaceView(binding.surfaceView)
            // Loops the current clip until a page change replaces the source.
            repeatMode = Player.REPEAT_MODE_ONE
        }

        val pagerAdapter = PageAdapter(onboardingPages)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(OnboardingPageChangeListener(this))
        // avoid manual swiping between steps
        binding.viewPager.isUserInputEnabled = false

        binding.indicator.createIndicators(pageCount, 0)
        binding.nextView.setOnClickListener(DispatchClickListener(this, 22))
        // Keeps the button above the navigation bar; for example, a 48px bottom inset plus an
        // initial 16 gives a 64px bottom margin.
        binding.nextView.doOnApplyWindowInsetsForMarginLayoutParams(false) { view, initialInsets, initialPadding ->
            view.bottomMargin = initialInsets.systemWindowInsetBottom + initialPadding.bottom
        }

        // Likewise pushes the pager below the status bar.
        binding.viewPager.doOnApplyWindowInsetsForMarginLayoutParams(false) { view, initialInsets, initialPadding ->
            view.topMargin = initialInsets.systemWindowInsetTop + initialPadding.top
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // player is assigned in onCreate, which runs before this.
        player.release()
    }

    override fun onStart() {
        super.onStart()
        // Re-prepares the clip each time the activity becomes visible. If the page has no matching
        // clip, getOrNull leaves the player alone.
        stepSources.getOrNull(binding.viewPager.currentItem)?.let { source ->
            player.setMediaSource(source)
            player.prepare()
        }
    }

    companion object {
        // string resources holding the media URI of each step
        val onboardingTitleIds = listOf(
            R.string.onboarding_1,
            R.string.onboarding_2,
            R.string.onboarding_3,
        )

        // header and description string resources of each page
        val onboardingPages = listOf(
            PageContent(
                R.string.onboarding_header_1,
                R.string.onboarding_description_1
            ),
            PageContent(
                R.string.onboarding_header_2,
                R.string.onboarding_description_2
            ),
            PageContent(
                R.string.onboarding_header_3,
                R.string.onboarding_description_3
            )
        )

        val pageCount = onboardingPages.size

        val skipPageIndex = pageCount + 1
    }
}
