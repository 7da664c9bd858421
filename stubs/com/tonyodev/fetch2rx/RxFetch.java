// Stand-in for the download library's RxFetch (fetch2rx): enqueued requests really download on a thread pool.
package com.tonyodev.fetch2rx;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RxFetch {
    private final FetchConfiguration configuration;
    private final ExecutorService executor;
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Downloads are kept only in this map for the life of the instance, whereas the library stores
     * them in a database, so they outlast a restart.
     */
    private final Map<Integer, Item> downloads = Collections.synchronizedMap(new LinkedHashMap<Integer, Item>());

    RxFetch(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit), runnable -> {
            Thread thread = new Thread(runnable, "fetch-download");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static class Impl {
        /** A new instance for each configuration, as the library gives. */
        public static RxFetch getInstance(FetchConfiguration configuration) {
            return new RxFetch(configuration);
        }
    }

    public RxFetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Convertible<Request> enqueue(final Request request) {
        final Item item = new Item(request);
        downloads.put(item.getId(), item);
        for (FetchListener l : listeners) l.onAdded(item);
        item.status = Status.QUEUED;
        for (FetchListener l : listeners) l.onQueued(item, false);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(item);
            }
        });
        return new Convertible<>(request);
    }

    private void download(Item item) {
        if (item.status != Status.QUEUED) return;
        item.status = Status.DOWNLOADING;
        for (FetchListener l : listeners) l.onStarted(item, Collections.emptyList(), 1);
        File file = new File(item.getFile());
        try (InputStream in = configuration.httpDownloader.open(item.getUrl())) {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    item.downloaded += n;
                }
            }
            // The total stays -1 until the whole body has been read, because no content length is
            // taken from the response as the library does.
            item.total = item.downloaded;
            // Progress is reported once, after the file is written, with zero ETA and speed,
            // whereas the library reports it repeatedly while bytes arrive.
            for (FetchListener l : listeners) l.onProgress(item, 0L, 0L);
            item.status = Status.COMPLETED;
            for (FetchListener l : listeners) l.onCompleted(item);
        } catch (Exception e) {
            item.status = Status.FAILED;
            for (FetchListener l : listeners) l.onError(item, Error.REQUEST_NOT_SUCCESSFUL, e);
        }
    }

    public Convertible<List<Download>> getDownloads() {
        synchronized (downloads) {
            return new Convertible<List<Download>>(new ArrayList<Download>(downloads.values()));
        }
    }

    /** Forgets the download and keeps its file. */
    public Convertible<Download> remove(int id) {
        Item item = downloads.remove(id);
        if (item != null) {
            item.status = Status.REMOVED;
            for (FetchListener l : listeners) l.onRemoved(item);
        }
        return new Convertible<Download>(item);
    }

    /** Forgets the download and deletes its file. */
    public Convertible<Download> delete(int id) {
        Item item = downloads.remove(id);
        if (item != null) {
            new File(item.getFile()).delete();
            item.status = Status.DELETED;
            for (FetchListener l : listeners) l.onDeleted(item);
        }
        return new Convertible<Download>(item);
    }

    static final class Item implements Download {
        final Request request;
        volatile Status status = Status.ADDED;
        volatile long downloaded;
        volatile long total = -1L;

        Item(Request request) {
            this.request = request;
        }

        public int getId() { return request.getId(); }

        public String getUrl() { return request.getUrl(); }

        public String getFile() { return request.getFile(); }

        public Status getStatus() { return status; }

        public Extras getExtras() { return request.getExtras(); }

        public long getDownloaded() { return downloaded; }

        public long getTotal() { return total; }
    }
}
