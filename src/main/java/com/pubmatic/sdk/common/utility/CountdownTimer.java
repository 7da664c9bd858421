/*
 * Countdown timer that counts whole seconds on the elapsedRealtime clock. Start, pause, resume and
 * cancel set the end time and state, while the paired message handler does the ticking on the
 * given looper. Only pause from START and resume from PAUSE have any effect.
 */
package com.pubmatic.sdk.common.utility;

import android.os.Looper;
import android.os.SystemClock;

import com.pubmatic.sdk.webrendering.ui.WebRenderingListener;
import com.pubmatic.sdk.webrendering.ui.WebRenderingTimer;

import java.util.concurrent.TimeUnit;

public abstract class CountdownTimer {
    public final long duration;
    public final long interval;
    public final CountdownMessageHandler handler;
    /**
     * Seconds left when paused; resume rebuilds endTime from it.
     */
    public long remainingTime ;
    public long endTime;
    public POBCountdownTimer$State state;

    public CountdownTimer(long aDuration,Looper looper) {
        duration = aDuration;
        interval = 1;
        handler = new CountdownMessageHandler(this,looper);
        this.state = POBCountdownTimer$State.DEFAULT;
    }

    public final void cancel() {
        handler.removeMessages(1);
        state = POBCountdownTimer$State.CANCEL;
    }

    public final void resume() {
        if (this.state == POBCountdownTimer$State.PAUSE) {
            // Example: paused with 7 seconds left and resumed at second 200, so endTime becomes
            // 207.
            endTime = remainingTime + TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());
            this.state = POBCountdownTimer$State.START;
            // Clears any queued tick so only one message chain runs after resuming.
            handler.removeMessages(1);
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    public final void pause() {
        if (this.state == POBCountdownTimer$State.START) {
            remainingTime = endTime - TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());
            this.state = POBCountdownTimer$State.PAUSE;
        }
    }

    public synchronized final void start() {
        // A zero or negative duration finishes at once without posting any message.
        if (duration <= 0) {
            WebRenderingListener listener = ((WebRenderingTimer) this).renderer.listener;
            if (listener != null) {
                listener.onCountdownFinish();
            }
            this.state = POBCountdownTimer$State.FINISH;
            return;
        }
        endTime = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime()) + duration;
        remainingTime = 0;
        handler.sendMessage(handler.obtainMessage(1));
        this.state = POBCountdownTimer$State.START;
    }
}
