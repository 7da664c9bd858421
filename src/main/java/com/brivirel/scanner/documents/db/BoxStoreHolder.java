/*
 * Takes the store from the wrapper once, at construction.
 */
package com.brivirel.scanner.documents.db;

import io.objectbox.BoxStore;

public final class BoxStoreHolder {
    public final BoxStore boxStore;

    public BoxStoreHolder(BoxStoreWrapper boxStoreWrapper) {
        this.boxStore = boxStoreWrapper.getStore();
    }
}
