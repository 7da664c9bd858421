/*
 * Empty interface; implementers gain no methods from it.
 */
package com.dormevan.concierge.data.storage.internal.internalIds;

public interface InternalIdStorage {
}
