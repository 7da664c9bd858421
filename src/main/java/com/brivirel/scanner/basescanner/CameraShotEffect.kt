/*
 * Gives visual and audible feedback for a camera shot. A weakly held view is shown, faded from 0.7
 * to 0 alpha over 200 ms, then hidden. The system shutter sound is played only when the
 * notification stream is audible. The MediaPlayer is created once with the object and must be
 * freed through release.
 */
package com.brivirel.scanner.basescanner

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import java.lang.ref.WeakReference
import timber.log.Timber

internal class CameraShotEffect(context: Context, private val viewRef: WeakReference<View>) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * MediaPlayer.create returns null when the file cannot be loaded, so each use goes through ?.
     */
    private val shutterPlayer =
        MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"))
    private val fadeAnimation: AlphaAnimation by lazy {
        AlphaAnimation(0.7f, 0.0f).apply {
            duration = 200L
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // If the view has been collected by then, nothing is hidden.
                    viewRef.get()?.visibility = View.GONE
                }
            })
        }
    }

    fun startFade() {
        viewRef.get()
            ?.apply {
            visibility = View.VISIBLE
            startAnimation(fadeAnimation)
        }
    }

    fun playShutterSound() {
        // A notification volume of zero skips the sound.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) > 0) {
            try {
                // Starting after release throws IllegalStateException, which is logged here rather
                // than rethrown.
                shutterPlayer?.start()
            } catch (e: IllegalStateException) {
                Timber.e(e, "Illegal state to play camera shot sound")
            }
        }
    }

    fun release() {
        shutterPlayer?.release()
    }

    fun playShotEffect() {
        startFade()
        playShutterSound()
    }
}
