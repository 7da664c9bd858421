/*
 * Sets the owning POBVideoPlayerActivity's videoCompleted flag when MediaPlayer reports that
 * playback finished.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final POBVideoPlayerActivity activity;

    public VideoCompletionListener(POBVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.videoCompleted = true;
    }
}
