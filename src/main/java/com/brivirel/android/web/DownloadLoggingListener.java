package com.brivirel.android.web;

import com.google.android.exoplayer2.upstream.p_2;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.util.List;

/**
 * Logs every download lifecycle event. Each line is tagged in brackets with a hash taken from the
 * download, so events of one download can be matched.
 */
public final class DownloadLoggingListener extends com.tonyodev.fetch2.a_2 {
    @Override // com.tonyodev.fetch2.a_2
    public final void break_(Download download) {
        WebStorage webStorage = WebStorage.INSTANCE;
        // The cast assumes every Download passed in is a DownloadInfo. Any other type throws
        // ClassCastException.
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download deleted");
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void catch_(Download download) {
        WebStorage webStorage = WebStorage.INSTANCE;
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download paused");
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void class_(Download download, boolean waitingNetwork) {
        WebStorage webStorage = WebStorage.INSTANCE;
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download queued, wait network=" + waitingNetwork);
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void do_(Download download, List list, int i) {
        WebStorage webStorage = WebStorage.INSTANCE;
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download started");
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void else_(Download download) {
        WebStorage webStorage = WebStorage.INSTANCE;
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download wait network");
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void for_(Download download) {
        WebStorage webStorage = WebStorage.INSTANCE;
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download removed");
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void goto_(Download download, long etaMillis, long bytesPerSecond) {
        WebStorage webStorage = WebStorage.INSTANCE;
        DownloadInfo downloadInfo = (DownloadInfo) download;
        int hashCode = downloadInfo.else_().implements_.hashCode();
        long downloaded = downloadInfo.volatile_;
        long total = downloadInfo.interface_;
        // -1 when the total size is unknown
        int percent = -1;
        // Percent is clamped. It is 0 when nothing has arrived and 100 once downloaded reaches or
        // passes total. For example, 250 of 1000 bytes gives 25.
        if (total >= 1) {
            if (downloaded < 1) {
                percent = 0;
            } else if (downloaded < total) {
                double downloadedBytes = downloaded;
                double totalBytes = total;
                // Dividing as doubles avoids integer division, which would yield 0 below the
                // total. The int cast truncates, so 999 of 1000 bytes reports 99.
                percent = (int) ((downloadedBytes / totalBytes) * 100.0d);
            } else {
                percent = 100;
            }
        }
        StringBuilder message = androidx.compose.foundation.text.a_2.native__2("[", hashCode, "] download progress ", percent, "% ");
        // Raw byte counts follow the percent, so with an unknown total the log still shows how
        // many bytes were downloaded.
        message.append(downloaded);
        message.append("/");
        message.append(total);
        WebStorage.log(message.toString());
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void if_(Download download) {
        WebStorage webStorage = WebStorage.INSTANCE;
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download added");
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void new_(Download download) {
        WebStorage webStorage = WebStorage.INSTANCE;
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download completed");
        // Completion is logged before any further handling is started in WebStorage.scope.
        p_2.b(WebStorage.scope, null, null, new WebStorage$DownloadListener$onCompleted$1(download, null), 3);
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void this_(Download download) {
        WebStorage webStorage = WebStorage.INSTANCE;
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download cancelled");
    }

    @Override // com.tonyodev.fetch2.a_2
    public final void try_(Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
        WebStorage webStorage = WebStorage.INSTANCE;
        // Only the error value is logged. The throwable is not included in the message.
        WebStorage.log("[" + ((DownloadInfo) download).else_().implements_.hashCode() + "] download error: " + error);
        // Error handling is started in WebStorage.scope after the log line is written.
        p_2.b(WebStorage.scope, null, null, new WebStorage$DownloadListener$onError$1(download, null), 3);
    }
}
