// Stand-in for the download library's FetchConfiguration (fetch2): the called builder members only.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {
    public final int concurrentLimit;
    public final Downloader httpDownloader;

    FetchConfiguration(Builder builder) {
        this.concurrentLimit = builder.concurrentLimit;
        this.httpDownloader = builder.downloader;
    }

    public static class Builder {
        private int concurrentLimit = 1;
        private Downloader downloader;

        public Builder(Context context) {
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        /**
         * The interval is ignored here, while in Fetch it sets how often progress reaches the
         * listeners.
         */
        public Builder setProgressReportingInterval(long interval) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
