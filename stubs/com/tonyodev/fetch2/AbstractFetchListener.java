// Stand-in for the download library's AbstractFetchListener (fetch2): every callback does nothing.
package com.tonyodev.fetch2;

import java.util.List;

public abstract class AbstractFetchListener implements FetchListener {
    public void onAdded(Download download) { }

    public void onQueued(Download download, boolean waitingOnNetwork) { }

    public void onWaitingNetwork(Download download) { }

    public void onCompleted(Download download) { }

    public void onError(Download download, Error error, Throwable throwable) { }

    public void onStarted(Download download, List<Object> downloadBlocks, int totalBlocks) { }

    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) { }

    public void onPaused(Download download) { }

    public void onCancelled(Download download) { }

    public void onRemoved(Download download) { }

    public void onDeleted(Download download) { }
}
