/*
 * An empty interface: implementers gain a type but no methods.
 */
package com.dormevan.concierge.data.storage.internal.internalIds;

public interface NonBackupInternalIdStorage {
}
