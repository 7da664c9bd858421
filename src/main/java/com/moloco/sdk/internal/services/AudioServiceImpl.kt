/*
 * Reports whether the music stream is muted, using an AudioManager that is looked up once at
 * construction.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.media.AudioManager
import androidx.core.content.ContextCompat
import com.moloco.sdk.internal.MolocoLogger

internal class AudioServiceImpl(context: Context) : AudioService {
    /**
     * A failed lookup is logged and leaves the manager null, so construction does not fail.
     */
    val audioManager = try {
        ContextCompat.getSystemService(context.applicationContext, AudioManager::class.java)
    } catch (e: Exception) {
        MolocoLogger.error(
            TAG, "couldn't get android.media.AudioManager service", e
        )
        null
    }

    override fun isMediaVolumeOnMute(): Boolean {
        // When there is no AudioManager, the media volume is treated as muted.
        return audioManager?.isStreamMute(AudioManager.STREAM_MUSIC) ?: true
    }

    private companion object {
        private const val TAG = "AudioServiceImpl"
    }
}
