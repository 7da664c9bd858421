/*
 * Maps each internal ID type to the way it is persisted, and keeps sets of all internal and all
 * external ID types.
 */
package com.dormevan.concierge.domain.internal;

import com.dormevan.concierge.domain.entities.Id;
import com.dormevan.concierge.domain.entities.PersistenceType;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public abstract class PersistenceTypes {
    /**
     * Built once from the enums' entries, so any constant added to either enum appears here
     * without further change.
     */
    public static final Set<Id.Predefined.Internal.Type> internalTypes = CollectionsKt.toSet(Id.Predefined.Internal.Type.getEntries());
    public static final Set<Id.Predefined.External.Type> externalTypes = CollectionsKt.toSet(Id.Predefined.External.Type.getEntries());

    /**
     * Backup and non-backup IDs map to their storage kinds, while ANDROID_ID maps to
     * NOT_PERSISTED; a null type throws NullPointerException from the switch.
     */
    public static final PersistenceType toPersistenceType(Id.Predefined.Internal.Type type) {
        switch (type) {
            case BACKUP_PERSISTENT_ID:
                return PersistenceType.BACKUP;
            case NON_BACKUP_PERSISTENT_ID:
                return PersistenceType.NON_BACKUP;
            case ANDROID_ID:
                return PersistenceType.NOT_PERSISTED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
