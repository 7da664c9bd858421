/*
 * Builds two ordinal-to-case-number tables, one for Id.Predefined.Internal.Type and one for
 * PersistenceType, each giving codes 1 to 3 to three named constants.
 */
package com.dormevan.concierge.data.repository.internal;

import com.dormevan.concierge.domain.entities.Id;
import com.dormevan.concierge.domain.entities.PersistenceType;

public abstract class PersistenceTypeSwitchMaps {
    public static final int[] $SwitchMap$com$dormevan$concierge$domain$entities$Id$Predefined$Internal$Type;
    public static final int[] $SwitchMap$com$dormevan$concierge$domain$entities$PersistenceType;

    static {
        // Filled in a local array and published to the final field only once complete; a constant
        // absent at runtime leaves its slot 0 because the NoSuchFieldError is ignored.
        int[] internalTypeMap = new int[Id.Predefined.Internal.Type.values().length];
        try {
            internalTypeMap[Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            internalTypeMap[Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            internalTypeMap[Id.Predefined.Internal.Type.ANDROID_ID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$concierge$domain$entities$Id$Predefined$Internal$Type = internalTypeMap;
        // Same pattern for PersistenceType: BACKUP maps to 1, NON_BACKUP to 2, NOT_PERSISTED to 3,
        // and any other ordinal to 0.
        int[] persistenceTypeMap = new int[PersistenceType.values().length];
        try {
            persistenceTypeMap[PersistenceType.BACKUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            persistenceTypeMap[PersistenceType.NON_BACKUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            persistenceTypeMap[PersistenceType.NOT_PERSISTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$concierge$domain$entities$PersistenceType = persistenceTypeMap;
    }
}
