/*
 * Shows a paged tutorial in which each page pairs with a looping video from the app's assets. The
 * pager's adapter either advances or closes the screen, and a page-change listener is given the
 * activity. On start, the video for the current page is loaded into one shared player, which is
 * released when the activity is destroyed.
 */
package com.brivirel.scanner

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.databinding.ActivityTutorialBinding
import com.brivirel.scanner.view.TutorialPagerAdapter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlin.LazyThreadSafetyMode

class TutorialActivity : AppCompatActivity() {
    private var binding: ActivityTutorialBinding? = null
    val stepSources: List<MediaSource> by lazy(LazyThreadSafetyMode.NONE) {
        resources.getStringArray(R.array.tutorial_steps).map { stepUrl ->
            ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this))
                .createMediaSource(MediaItem.fromUri(Uri.parse("asset:///$stepUrl")))
        }
    }
    lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }

        // The player plays as soon as it is prepared, fills and crops the surface, and repeats the
        // current step.
        player = ExoPlayer.Builder(this).build().apply {
            playWhenReady = true
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            binding?.surfaceView?.let { setVideoSurfaceView(it) }
            repeatMode = Player.REPEAT_MODE_ONE
        }

        binding?.let { tutorialBinding ->
            tutorialBinding.viewPager.apply {
                // Next moves the pager forward by one page, and finish closes the activity.
                adapter = TutorialPagerAdapter(
                    onNextClick = { binding?.viewPager?.apply { setCurrentItem(currentItem + 1) } },
                    onFinishClick = { finish() }
                )
                addOnPageChangeListener(TutorialPageChangeListener(this@TutorialActivity))
                tutorialBinding.indicator.setViewPager(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onStart() {
        super.onStart()
        // A pager position past the end of the list yields no source, so nothing is prepared.
        binding?.viewPager?.let { pager ->
            stepSources.getOrNull(pager.currentItem)?.let { source ->
                // Queue the current step's source and prepare playback
                player.setMediaSource(source)
                player.prepare()
            }
        }
    }

}
