/*
 * Drives each countdown tick. Every message locks the timer, works out the whole seconds left
 * before the timer's end time, pushes that count to the renderer, and posts itself again about one
 * interval later until time runs out. When the count reaches zero it tells the renderer's listener
 * once and marks the timer finished.
 */
package com.pubmatic.sdk.common.utility;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.pubmatic.sdk.webrendering.ui.WebRenderingHelper;
import com.pubmatic.sdk.webrendering.ui.WebRenderingListener;
import com.pubmatic.sdk.webrendering.ui.WebRenderingTimer;

import java.util.concurrent.TimeUnit;

public final class CountdownMessageHandler extends Handler {

    public final CountdownTimer timer;

    public CountdownMessageHandler(CountdownTimer aTimer, Looper looper) {
        super(looper);
        timer = aTimer;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Same monitor as the timer's synchronized start, so state and endTime are read together.
        synchronized (timer) {
            // A paused timer posts nothing, so the chain stops until resume sends a fresh message.
            if (timer.state == POBCountdownTimer$State.PAUSE) {
                return;
            }

            final long secondsLeft = timer.endTime -
                    TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());

            if (secondsLeft <= 0) {
                // The FINISH check keeps the finish callback from firing twice.
                if (timer.state != POBCountdownTimer$State.FINISH) {
                    // The cast requires the timer to be a WebRenderingTimer.
                    WebRenderingListener listener = ((WebRenderingTimer) timer).renderer.listener;
                    if (listener != null) {
                        listener.onCountdownFinish();
                    }
                    timer.state = POBCountdownTimer$State.FINISH;
                }
            } else if (secondsLeft < timer.interval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), TimeUnit.SECONDS.toMillis(secondsLeft));
            } else {
                final long lastTickStart = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());

                // take into account user's onTick taking time to execute
                WebRenderingHelper.updateCountdown(((WebRenderingTimer) timer).renderer, secondsLeft);
                // Example: a tick starts at second 95 with interval 1; if the update ends within
                // that second, delay is 1 and the next message comes 1000 ms later.
                long delay = lastTickStart + timer.interval -
                        TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime());

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.interval;
                if (timer.state != POBCountdownTimer$State.CANCEL && timer.state != POBCountdownTimer$State.FINISH) {
                    sendMessageDelayed(obtainMessage(1), TimeUnit.SECONDS.toMillis(delay));
                }
            }
        }
    }
}
