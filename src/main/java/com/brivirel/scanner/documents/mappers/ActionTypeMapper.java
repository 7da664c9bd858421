/*
 * Builds a table from each ActionType ordinal to a case number: MOVE is 1, LINE is 2, QUAD is 3,
 * and any other action is 0.
 */
package com.brivirel.scanner.documents.mappers;

import com.brivirel.scanner.documents.db.entities.sign.ActionType;

public abstract class ActionTypeMapper {

    public static final int[] $SwitchMap$com$brivirel$scanner$documents$db$entities$sign$ActionType;

    static {
        // The array is sized by the enum's current constant count, so every ordinal is in range,
        // and any action not set below falls to 0, a switch's default case.
        int[] ordinals = new int[ActionType.values().length];
        try {
            ordinals[ActionType.MOVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ActionType.LINE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[ActionType.QUAD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brivirel$scanner$documents$db$entities$sign$ActionType = ordinals;
    }
}
