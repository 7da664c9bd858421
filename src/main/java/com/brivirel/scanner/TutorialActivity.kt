package com.brivirel.scanner

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.ActivityTutorialBinding
import com.brivirel.scanner.view.TutorialPagerAdapter
import com.google.android.exoplayer2.d1
import com.google.android.exoplayer2.f2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.source.o0
import com.google.android.exoplayer2.source.p0
import shared.media.player.core.support.builder.PlayerBuilder
import shared.media.player.core.support.upstream.ContextDataSourceFactory
import java.util.Collections
import kotlin.LazyThreadSafetyMode

class TutorialActivity : AppCompatActivity() {
    private var binding: ActivityTutorialBinding? = null
    /**
     * Built once on first use and read only from lifecycle callbacks on the main thread. There is
     * one source per tutorial_steps entry, in array order, so a pager index selects its step's
     * source.
     */
    private val stepSources: List<p0> by lazy(LazyThreadSafetyMode.NONE) {
        resources.getStringArray(R.array.tutorial_steps).map { stepUrl ->
            o0(ContextDataSourceFactory(this)).do_(d1.do_(Uri.parse("assets:///$stepUrl")))
        }
    }
    private lateinit var player: f2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }

        // A builder may be used only once
        val builder = PlayerBuilder(this, 5).wrappedBuilder as r_2
        // The check reads the flag before it is set on the next line, so a second build from the
        // same wrapped builder is rejected.
        com.bumptech.glide.e_2.throw_(!builder.return_)
        builder.return_ = true
        player = f2(builder).apply {
            else_(true)
            f()
            if_.apply {
                A()
                k = 2
                s(2, 4, 2)
            }
            binding?.surfaceView?.let { case_(it) }
            strictfp_(1)
        }

        binding?.let { tutorialBinding ->
            tutorialBinding.pager.apply {
                adapter = TutorialPagerAdapter(
                    onNext = { binding?.pager?.apply { setCurrentItem(currentItem + 1) } },
                    onSkip = { finish() }
                )
                if_(TutorialPageChangeListener(this@TutorialActivity))
                tutorialBinding.pageIndicator.setViewPager(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // player is assigned in onCreate, so it is initialized here whenever onCreate completed.
        player.release()
    }

    override fun onStart() {
        super.onStart()
        // If the current page has no matching entry in stepSources, getOrNull returns null and
        // nothing is queued or prepared.
        binding?.pager?.let { pager ->
            stepSources.getOrNull(pager.currentItem)?.let { source ->
                // Queue the current step's source and prepare playback
                player.f()
                val playerImpl = player.if_
                playerImpl.A()
                playerImpl.A()
                // A one-element, immutable list holding only the current step's source.
                val sources = Collections.singletonList(source)
                playerImpl.A()
                playerImpl.t(sources)
                playerImpl.prepare()
            }
        }
    }

}
