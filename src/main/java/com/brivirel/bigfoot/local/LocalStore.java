/*
 * Wraps a LocalSessionStore that is given at construction and exposed as a final field.
 */
package com.brivirel.bigfoot.local;

public final class LocalStore {
    public final LocalSessionStore store;

    public LocalStore(LocalSessionStore localSessionStore) {
        this.store = localSessionStore;
    }
}
