/*
 * Reports Fetch download lifecycle events by writing one WebStorage.log line per event, each
 * prefixed with the bracketed hashCode of the download's URL so that lines for one download can be
 * matched. Most handlers only log. onProgress also turns the byte counts into a percentage, and
 * onCompleted and onError additionally launch a coroutine in WebStorage's scope, so that follow-up
 * work runs there while the listener callback returns at once.
 */
package com.brivirel.android.web;

import com.tonyodev.fetch2.Download;

import kotlinx.coroutines.BuildersKt;

import java.util.List;

public final class DownloadLoggingListener extends com.tonyodev.fetch2.AbstractFetchListener {
    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onDeleted(Download download) {
        // The tag is the URL's String.hashCode, so it can be negative and two URLs can share a
        // tag; every handler here uses the same tag.
        WebStorage.log("[" + download.getUrl().hashCode() + "] download deleted");
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onPaused(Download download) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download paused");
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onQueued(Download download, boolean waitingNetwork) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download queued, wait network=" + waitingNetwork);
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onStarted(Download download, List<Object> downloadBlocks, int totalBlocks) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download started");
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onWaitingNetwork(Download download) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download wait network");
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onRemoved(Download download) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download removed");
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onProgress(Download download, long etaMillis, long bytesPerSecond) {
        int hashCode = download.getUrl().hashCode();
        long downloaded = download.getDownloaded();
        long total = download.getTotal();
        // -1 when the total size is unknown
        int percent = -1;
        // A percentage is computed only when total is at least 1. Example: 512 of 2048 bytes gives
        // 25; 0 downloaded gives 0 without dividing; downloaded equal to or above total is pinned
        // to 100.
        if (total >= 1) {
            if (downloaded < 1) {
                percent = 0;
            } else if (downloaded < total) {
                double downloadedBytes = downloaded;
                double totalBytes = total;
                // The cast truncates the double result, so 1 of 3 bytes logs 33.
                percent = (int) ((downloadedBytes / totalBytes) * 100.0d);
            } else {
                percent = 100;
            }
        }
        // Produces lines such as "[hash] download progress 25% 512/2048"; with an unknown total
        // the line shows -1% followed by the raw counts.
        StringBuilder message = new StringBuilder("[").append(hashCode).append("] download progress ").append(percent).append("% ");
        message.append(downloaded);
        message.append("/");
        message.append(total);
        WebStorage.log(message.toString());
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onAdded(Download download) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download added");
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onCompleted(Download download) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download completed");
        // launch with DEFAULT start returns at once, so the suspend call onDownloadCompleted runs
        // in WebStorage's scope without this callback waiting for it.
        BuildersKt.launch(WebStorage.INSTANCE.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> WebStorage.INSTANCE.onDownloadCompleted(download, continuation));
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onCancelled(Download download) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download cancelled");
    }

    @Override // com.tonyodev.fetch2.AbstractFetchListener
    public final void onError(Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
        WebStorage.log("[" + download.getUrl().hashCode() + "] download error: " + error);
        // The failed download's temp data is dropped in WebStorage.scope after the log line is written.
        BuildersKt.launch(WebStorage.INSTANCE.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    WebStorageTasksKt.cleanUnusedTempDataItemTask(WebStorage.INSTANCE, download);
                    return kotlin.Unit.INSTANCE;
                });
    }
}
