/*
 * Exposes export files, links, progress, error and overall state as five raw-typed LiveData values
 * for callers to observe.
 */
package com.brivirel.scanner.export.common;

import androidx.lifecycle.LiveData;

public interface ExportLiveDataSource {
    LiveData getFiles();

    LiveData getLinks();

    LiveData getProgress();

    LiveData getError();

    LiveData getSuperState();
}
