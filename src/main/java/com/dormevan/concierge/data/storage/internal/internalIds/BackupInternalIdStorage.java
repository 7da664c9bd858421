/*
 * Declares no members, so it serves only as a type name.
 */
package com.dormevan.concierge.data.storage.internal.internalIds;

public interface BackupInternalIdStorage {
}
