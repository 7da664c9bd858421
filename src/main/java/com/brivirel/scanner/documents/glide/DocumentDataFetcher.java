package com.brivirel.scanner.documents.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import timber.log.c_2;

/**
 * Mode 0 streams the File in source. Mode 1 turns the byte array in source into data using the
 * converter held in resource.
 */
public final class DocumentDataFetcher implements com.bumptech.glide.load.data.e_2 {
    public final int in;
    public final Serializable source;
    public Object resource;

    public DocumentDataFetcher(byte[] bytes, com.bumptech.glide.load.model.d converter) {
        this.in = 1;
        this.source = bytes;
        this.resource = converter;
    }

    public final void cancel() {
    }

    public final Class do_() {
        switch (this.in) {
            case 0:
                return InputStream.class;
            case 1:
                return ((com.bumptech.glide.load.model.d) this.resource).do_();
            default:
                return ((com.bumptech.glide.load.model.d) this.resource).do_();
        }
    }

    /**
     * Closes the stream opened by try_. The stream is null if try_ never ran or failed to open.
     * Close errors are ignored.
     */
    public final void if_() {
        switch (this.in) {
            case 0:
                try {
                    InputStream inputStream = (InputStream) this.resource;
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException ignored) {
                }
            default:
        }
    }

    public final DataSource new_() {
        switch (this.in) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
        // Every mode reports its data as local.
        return DataSource.LOCAL;
    }

    public final void try_(Priority priority, com.bumptech.glide.load.data.d callback) {
        switch (this.in) {
            case 0:
                try {
                    InputStream fileInputStream = new FileInputStream((File) this.source);
                    // The stream is kept in resource so if_ can close it later.
                    this.resource = fileInputStream;
                    callback.goto_(fileInputStream);
                } catch (FileNotFoundException e) {
                    if (c_2.try_() > 0) {
                        c_2.new_(e, "Failed to open file");
                    }
                    // An open failure goes to the callback instead of being thrown.
                    callback.for_(e);
                }
                return;
            default:
                callback.goto_(((com.bumptech.glide.load.model.d) this.resource).for_((byte[]) this.source));
        }
    }

    public DocumentDataFetcher(File file) {
        this.in = 0;
        // The mode 0 resource stays null until try_ opens the file.
        this.source = file;
    }
}
