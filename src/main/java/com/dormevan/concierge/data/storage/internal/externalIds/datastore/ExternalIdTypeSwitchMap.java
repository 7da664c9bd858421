/*
 * Maps Id.Predefined.External.Type ordinals to case numbers, AAID to 1 and APP_SET_ID to 2,
 * leaving any other ordinal 0.
 */
package com.dormevan.concierge.data.storage.internal.externalIds.datastore;

import com.dormevan.concierge.domain.entities.Id;

public abstract class ExternalIdTypeSwitchMap {
    public static final int[] $SwitchMap$com$dormevan$concierge$domain$entities$Id$Predefined$External$Type;

    static {
        // Each entry's NoSuchFieldError is ignored, so a constant missing at runtime only leaves
        // its slot 0.
        int[] externalTypeMap = new int[Id.Predefined.External.Type.values().length];
        try {
            externalTypeMap[Id.Predefined.External.Type.AAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            externalTypeMap[Id.Predefined.External.Type.APP_SET_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dormevan$concierge$domain$entities$Id$Predefined$External$Type = externalTypeMap;
    }
}
