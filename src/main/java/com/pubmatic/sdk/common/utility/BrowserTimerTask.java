/*
 * When a timer fires, tells the browser timeout handler to cancel its load.
 */
package com.pubmatic.sdk.common.utility;

import com.pubmatic.sdk.common.browser.BrowserTimeoutHandler;

import java.util.TimerTask;

public final class BrowserTimerTask extends TimerTask {

    public final BrowserTimeoutHandler browser;

    public BrowserTimerTask(BrowserTimeoutHandler browser) {
        super();
        this.browser = browser;
    }

    @Override
    public final void run() {
        // Posted to the main thread because TimerTask runs on the timer's own thread.
        ThreadUtils.runOnMainThread(() -> browser.cancelLoad());
    }
}
