// Stand-in for ObjectBox's Transaction: a (re-entrant) unit of work on the store; a write transaction saves the store on commit.
package io.objectbox;

import java.io.Closeable;

public class Transaction implements Closeable {
    private final BoxStore store;
    private final boolean readOnly;
    private boolean closed;

    Transaction(BoxStore store, boolean readOnly) {
        this.store = store;
        this.readOnly = readOnly;
        store.lock.lock();
    }

    public void commit() {
        if (!readOnly) store.commitChanges();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            store.lock.unlock();
        }
    }
}
