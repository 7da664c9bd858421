package com.brivirel.scanner.basescanner

import android.animation.ObjectAnimator
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import java.lang.ref.WeakReference

/**
 * The fade target is read from listenerRef only when fadeAnimation is first used, not when
 * ShutterSound is built.
 */
class ShutterSound(context: Context, val listenerRef: WeakReference<*>) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Sound for camera click
    private val clickPlayer =
            MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"))

    private val fadeAnimation by lazy { ObjectAnimator.ofFloat(listenerRef.get(), "alpha", 1f, 0f) }

    fun release() {
        // MediaPlayer.create returns null if the file cannot be prepared; the player is unusable after release.
        clickPlayer?.release()
    }

}
