// Stand-in for the download library's download Status (fetch2).
package com.tonyodev.fetch2;

public enum Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, REMOVED, DELETED, ADDED
}
