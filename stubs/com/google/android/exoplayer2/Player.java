// Stand-in for ExoPlayer 2's Player interface (com.google.android.exoplayer:exoplayer-core is not in the build): the members the app calls.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void prepare();

    void stop();

    void release();

    int getPlaybackState();

    MediaItem getCurrentMediaItem();
}
