/*
 * Maps each ActionType ordinal to a small case number for switch statements: MOVE is 1, LINE is 2
 * and QUAD is 3. Slots for any other constant stay 0.
 */
package com.brivirel.scanner.documents.mappers;

import com.brivirel.scanner.documents.db.entities.sign.ActionType;

public abstract class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$db$entities$sign$ActionType;

    static {
        int[] map = new int[ActionType.values().length];
        // Catching NoSuchFieldError means a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            map[ActionType.MOVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ActionType.LINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ActionType.QUAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$brivirel$scanner$documents$db$entities$sign$ActionType = map;
    }
}
