// Stand-in for the download library's FetchListener (fetch2): the download lifecycle callbacks.
package com.tonyodev.fetch2;

import java.util.List;

public interface FetchListener {
    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onWaitingNetwork(Download download);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onStarted(Download download, List<Object> downloadBlocks, int totalBlocks);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onPaused(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
