// Stand-in for the download library's FetchConfiguration (fetch2): the called builder members only.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    public final Context appContext;
    public final int concurrentLimit;
    public final Downloader httpDownloader;
    public final long progressReportingInterval;

    FetchConfiguration(Builder builder) {
        this.appContext = builder.context;
        this.concurrentLimit = builder.concurrentLimit;
        this.httpDownloader = builder.downloader;
        this.progressReportingInterval = builder.interval;
    }

    public static class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private Downloader downloader;
        private long interval = 2000L;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setProgressReportingInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
