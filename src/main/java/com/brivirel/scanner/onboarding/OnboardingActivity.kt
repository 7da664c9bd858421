package com.brivirel.scanner.onboarding

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.banner.ui.DispatchClickListener
import app.prefs.migrate.TypedDelegate
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.InsetsHelper
import com.brivirel.scanner.databinding.ActivityOnboardingBinding
import com.bumptech.glide.e_2
import com.google.android.exoplayer2.d1
import com.google.android.exoplayer2.f2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.source.o0
import com.google.android.exoplayer2.source.p0
import com.google.android.exoplayer2.upstream.s
import com.google.firebase.b
import kotlin.LazyThreadSafetyMode

class OnboardingActivity : AppCompatActivity() {
    lateinit var binding: ActivityOnboardingBinding
    /**
     * System.getProperty returns null when the property is unset; the value is passed as is to
     * every step's source.
     */
    val userAgent = System.getProperty("http.agent")
    lateinit var player: f2
    /**
     * Built on first access without locking, so use it from the main thread only. Index i holds
     * the source for pager page i.
     */
    val stepSources: List<p0> by lazy(LazyThreadSafetyMode.NONE) {
        onboardingTitleIds
            .map {
                // Each step's URI is read from its string resource, so the lazy list needs a
                // usable context when first accessed.
                o0(s(this, userAgent, 0)).do_(d1.do_(Uri.parse(getString(it))))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        b.instanceof_(binding.contentLayout)

        val builder = TypedDelegate(this, 5).value as r_2
        // the builder must not have been used yet
        e_2.throw_(!builder.return_)
        builder.return_ = true
        player = f2(builder).apply {
            else_(true)
            f()
            if_.A()
            if_.k = 2
            if_.s(2, 4, 2)
            case_(binding.playerView)
            strictfp_(1)
        }

        val pagerAdapter = PageAdapter(onboardingPages)
        binding.pager.adapter = pagerAdapter
        binding.pager.for_(OnboardingPageChangeListener(this))
        // avoid manual swiping between steps
        binding.pager.isUserInputEnabled = false

        // skipPageIndex is pageCount + 1: with 3 pages it is 4, outside the valid page indexes
        // 0..2.
        binding.pageIndicator.setup(skipPageIndex, 0)
        binding.nextButton.setOnClickListener(DispatchClickListener(this, 22))
        InsetsHelper.applyMarginInsets(binding.bottomContainer, false) { view, initialInsets, initialPadding ->
            view.bottomMargin = initialInsets.goto_() + initialPadding.bottom
        }

        InsetsHelper.applyMarginInsets(binding.pager, false) { view, initialInsets, initialPadding ->
            view.topMargin = initialInsets.catch_() + initialPadding.top
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // player is lateinit and set in onCreate, so this assumes onCreate got past that
        // assignment.
        player.release()
    }

    override fun onStart() {
        super.onStart()
        // getOrNull skips playback when the shown page has no source, for example if
        // onboardingPages ever outgrows onboardingTitleIds. This load sequence matches
        // OnboardingPageChangeListener.
        stepSources.getOrNull(binding.pager.currentItem)?.let { source ->
            player.f()
            val playerImpl = player.if_
            playerImpl.A()
            playerImpl.A()
            val sources = listOf(source)
            playerImpl.A()
            playerImpl.t(sources)
            playerImpl.prepare()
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

        /**
         * Three entries, so pageCount is 3.
         */
        val pageCount = onboardingPages.size

        val skipPageIndex = pageCount + 1
    }
}
