/*
 * Feeds Glide the raw data for one load, in one of two modes fixed by the constructor. Mode 0
 * opens a File as a FileInputStream, and mode 1 hands a byte array to a ByteArrayLoader.Converter.
 * The resource field holds the converter in mode 1 and the opened stream in mode 0, so cleanup can
 * only close a stream after loadData has opened it. Every mode reports DataSource.LOCAL, and
 * cancel does nothing.
 */
package com.brivirel.scanner.documents.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader;

import timber.log.Timber;

public final class DocumentDataFetcher implements DataFetcher {
    /**
     * Mode selector: 0 means file source, and any other value takes the byte-array path. It is set
     * only by the constructors.
     */
    public final int in;
    public final Serializable source;
    public Object resource;

    public DocumentDataFetcher(byte[] bytes, ByteArrayLoader.Converter converter) {
        this.in = 1;
        this.source = bytes;
        this.resource = converter;
    }

    public final void cancel() {
    }

    public final Class getDataClass() {
        switch (this.in) {
            case 0:
                return InputStream.class;
            case 1:
                return ((ByteArrayLoader.Converter) this.resource).getDataClass();
            default:
                // Any mode other than 0 behaves like mode 1.
                return ((ByteArrayLoader.Converter) this.resource).getDataClass();
        }
    }

    /**
     * Closes the stream opened by loadData. The stream is null if loadData never ran or failed to open.
     * Close errors are ignored.
     */
    public final void cleanup() {
        switch (this.in) {
            case 0:
                try {
                    InputStream inputStream = (InputStream) this.resource;
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignored) {
                }
            // Mode 0 falls through to here. Mode 1 holds no stream, so there is nothing to
            // release.
            default:
        }
    }

    public final DataSource getDataSource() {
        switch (this.in) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
        // Both file and byte sources are reported as local data, whatever the mode.
        return DataSource.LOCAL;
    }

    public final void loadData(Priority priority, DataCallback callback) {
        switch (this.in) {
            case 0:
                try {
                    // The stream is opened only when Glide asks for data, not when the fetcher is
                    // built.
                    InputStream fileInputStream = new FileInputStream((File) this.source);
                    // Kept in resource so cleanup can close it once Glide has used the data.
                    this.resource = fileInputStream;
                    callback.onDataReady(fileInputStream);
                } catch (FileNotFoundException e) {
                    // Logs only when a Timber tree is planted. The failure reaches the callback
                    // either way.
                    if (Timber.treeCount() > 0) {
                        Timber.e(e, "Failed to open file");
                    }
                    callback.onLoadFailed(e);
                }
                return;
            default:
                // The conversion runs on the calling thread, and its result goes straight to the
                // callback.
                callback.onDataReady(((ByteArrayLoader.Converter) this.resource).convert((byte[]) this.source));
        }
    }

    public DocumentDataFetcher(File file) {
        this.in = 0;
        // The mode 0 resource stays null until loadData opens the file.
        this.source = file;
    }
}
