// Stand-in for ExoPlayer 2's ExoPlayer and its Builder: a plain player that takes a media source, prepares and "plays" it
// (state only: no decoding or rendering on the JVM).
package com.google.android.exoplayer2;

import android.content.Context;
import android.view.SurfaceView;
import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    void setMediaSource(MediaSource mediaSource);

    void setVideoScalingMode(int videoScalingMode);

    int getVideoScalingMode();

    void setVideoSurfaceView(SurfaceView surfaceView);

    final class Builder {
        private final Context context;
        private boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            if (buildCalled) {
                throw new IllegalStateException();
            }
            buildCalled = true;
            return new PlainPlayer();
        }
    }
}

/** The stand-in's player: keeps the settings and the current source. */
final class PlainPlayer implements ExoPlayer {
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private int videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private int playbackState = STATE_IDLE;
    private MediaSource mediaSource;
    private boolean released;

    @Override public void setMediaSource(MediaSource mediaSource) { this.mediaSource = mediaSource; playbackState = STATE_IDLE; }
    @Override public void setVideoScalingMode(int mode) { videoScalingMode = mode; }
    @Override public int getVideoScalingMode() { return videoScalingMode; }
    @Override public void setVideoSurfaceView(SurfaceView surfaceView) { }
    @Override public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }
    @Override public boolean getPlayWhenReady() { return playWhenReady; }
    @Override public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }
    @Override public int getRepeatMode() { return repeatMode; }
    @Override public void prepare() {
        if (released) throw new IllegalStateException("released");
        if (mediaSource != null) playbackState = STATE_READY;
    }
    @Override public void stop() { playbackState = STATE_IDLE; }
    @Override public void release() { released = true; playbackState = STATE_IDLE; }
    @Override public int getPlaybackState() { return playbackState; }
    @Override public MediaItem getCurrentMediaItem() { return mediaSource == null ? null : mediaSource.getMediaItem(); }
}
