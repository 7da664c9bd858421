/*
 * Holds a LocalSessionStore in a final field and adds no behaviour of its own.
 */
package com.brivirel.bigfoot.session;

import com.brivirel.bigfoot.local.LocalSessionStore;

public final class StorageWrapper {

    public final LocalSessionStore store;

    public StorageWrapper(LocalSessionStore store) {
        this.store = store;
    }
}
