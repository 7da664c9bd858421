/*
 * An empty interface; DataStoreExternalIdStorage implements it while adding its own methods.
 */
package com.dormevan.concierge.data.storage.internal.externalIds;

public interface ExternalIdStorage {
}
