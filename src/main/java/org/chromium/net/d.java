/*
 * Feeds a file's bytes to Cronet as an upload body and opens the channel from the supplier only on
 * first use. getLength, read and rewind all reach the channel through do_(), so whichever runs
 * first opens it. close closes the channel only if it was already opened.
 */
package org.chromium.net;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class d extends UploadDataProvider {
    /**
     * Volatile so that the unlocked null check in do_() sees a channel published by another
     * thread.
     */
    public volatile FileChannel do_;
    public final FileChannelSupplier final_;
    public final Object package__2 = new Object();

    public d(FileChannelSupplier supplier) {
        this.final_ = supplier;
    }

    @Override // org.chromium.net.UploadDataProvider
    public long getLength() throws IOException {
        return do_().size();
    }

    @Override // org.chromium.net.UploadDataProvider
    public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer.hasRemaining()) {
            FileChannel channel = do_();
            // Keep reading until at least one byte arrives or the end of the file is reached
            int read;
            for (int total = 0; total == 0; total += read) {
                read = channel.read(byteBuffer);
                if (read == -1) {
                    break;
                }
            }
            // A -1 end-of-file result still reports success with whatever bytes are already in the
            // buffer. The false argument marks the chunk as not final.
            uploadDataSink.onReadSucceeded(false);
            return;
        }
        // An empty buffer is treated as a caller error rather than as a zero-byte read.
        throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
    }

    @Override // org.chromium.net.UploadDataProvider
    public void rewind(UploadDataSink uploadDataSink) throws IOException {
        // Resetting the position makes the next read start again from byte 0. getLength uses
        // size(), which this reset does not change.
        do_().position(0);
        uploadDataSink.onRewindSucceeded();
    }

    // Lazily opens the channel once, using double-checked locking
    public FileChannel do_() throws IOException {
        if (this.do_ == null) {
            synchronized (this.package__2) {
                if (this.do_ == null) {
                    this.do_ = this.final_.do_();
                }
            }
        }
        return this.do_;
    }

    @Override // org.chromium.net.UploadDataProvider
    public void close() throws IOException {
        FileChannel fileChannel = this.do_;
        if (fileChannel != null) {
            fileChannel.close();
        }
    }
}
