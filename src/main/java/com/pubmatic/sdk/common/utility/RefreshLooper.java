/*
 * Schedules banner refreshes on a shared single-thread executor and lets them be paused and
 * resumed, keeping the remaining delay of a paused refresh. pauseRefresh acts only once looped is
 * set. resumeRefresh acts only when looped and hasPausedRefresh are set and forcePaused is not.
 * register and unregister add or remove a RefreshListener on the network monitor's listener list.
 */
package com.pubmatic.sdk.common.utility;

import android.content.Context;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.network.NetworkConnectionMonitor;
import com.pubmatic.sdk.openwrap.banner.OpenWrapBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RefreshLooper {

    private static final String LOG_TAG = "POBLooper";

    /**
     * Shared by every instance, so all refreshes run one at a time.
     */
    public static final ScheduledThreadPoolExecutor scheduler =
            new ScheduledThreadPoolExecutor(1);

    public boolean looped;

    public OpenWrapBannerView bannerView;

    public long pausedDelay;

    public ScheduledFuture refreshFuture;

    public NetworkConnectionMonitor networkManager;

    public boolean hasPausedRefresh;

    public boolean forcePaused;

    public RefreshListener refreshListener;

    /**
     * Example: 2500 ms gives "2.50" in a locale that uses a decimal point.
     */
    public static String formatSeconds(double milliSeconds) {
        return String.format(
                Locale.getDefault(), "%.2f", milliSeconds / 1000);
    }

    public final synchronized void pauseRefresh() {
        if (looped) {
            if (null != refreshFuture) {
                // Keeps the milliseconds still left so resume can continue from there.
                pausedDelay = refreshFuture.getDelay(TimeUnit.MILLISECONDS);
                // Passing true also interrupts the refresh if it is already running.
                refreshFuture.cancel(true);
                refreshFuture = null;
                POBLog.verbose(LOG_TAG, "Pausing refresh at %s seconds",
                        formatSeconds(pausedDelay));
            }
        } else {
            POBLog.verbose(LOG_TAG, "Deferring pausing as " +
                    "not yet looped.");
        }
    }

    public final synchronized void scheduleRefresh(long delay) {
        // At most one refresh is pending: a call is ignored while an earlier one is still waiting
        // or running.
        if (null == refreshFuture || refreshFuture.isDone()) {
            // refreshCreative runs on the executor thread, not the main thread.
            refreshFuture = scheduler.schedule(() -> bannerView.refreshCreative(),
                    delay, TimeUnit.MILLISECONDS);
        }
    }

    public final synchronized void resumeRefresh() {
        if (forcePaused) {
            POBLog.verbose(LOG_TAG, "Skipping resume as in force-paused state.");
            return;
        }
        if (looped && hasPausedRefresh) {
            POBLog.verbose(LOG_TAG, "Resuming refresh from %s seconds",
                    formatSeconds(pausedDelay));
            scheduleRefresh(pausedDelay);
        }
    }

    public final void register() {
        if (null == refreshListener && networkManager != null) {
            refreshListener = new RefreshListener(this);
            // hasPausedRefresh starts as the current connectivity, which resumeRefresh requires.
            hasPausedRefresh = NetworkConnectionMonitor.isNetworkConnected((Context) networkManager.context);
            // The list is created lazily, and unregister sets it back to null once it is empty.
            if (networkManager.listeners == null) {
                networkManager.listeners = new ArrayList<>(1);
            }
            ((List) networkManager.listeners).add(refreshListener);
        }
    }

    public final void unregister() {
        if (null != refreshListener && networkManager != null) {
            List listeners = (List) networkManager.listeners;
            if (listeners != null && listeners.contains(refreshListener)) {
                ((List) networkManager.listeners).remove(refreshListener);
                // drop the list once the last listener is gone
                if (((List) networkManager.listeners).size() == 0) {
                    networkManager.listeners = null;
                }
            }
            refreshListener = null;
        }
    }

}
