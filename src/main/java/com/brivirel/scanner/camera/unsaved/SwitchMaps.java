/*
 * Builds three lookup tables, one per enum, that turn a constant's ordinal into a small case
 * number starting at 1, so a switch can index by ordinal. They are filled once in the static
 * initializer when the class loads. Any ordinal with no entry keeps the default 0.
 */
package com.brivirel.scanner.camera.unsaved;

import com.brivirel.scanner.businessCard.SwitchModeAction;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$unsaved$UnsavedAction;
    public static final int[] $SwitchMap$com$brivirel$scanner$camera$unsaved$CameraDirection;
    public static final int[] $SwitchMap$com$brivirel$scanner$businessCard$SwitchModeAction;

    static {
        int[] actionMap = new int[UnsavedAction.values().length];
        // Each store is wrapped so that a constant absent at runtime (NoSuchFieldError) only
        // leaves its slot at 0 instead of failing class initialization.
        try {
            actionMap[UnsavedAction.SWITCH_TAB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionMap[UnsavedAction.DIRECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$unsaved$UnsavedAction = actionMap;
        // Sized from values().length so every ordinal has a slot; for example LIBRARY's slot gets
        // 4 wherever LIBRARY sits in the enum.
        int[] directionMap = new int[CameraDirection.values().length];
        try {
            directionMap[CameraDirection.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CameraDirection.UNDEFINED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CameraDirection.DOC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[CameraDirection.LIBRARY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$camera$unsaved$CameraDirection = directionMap;
        int[] modeActionMap = new int[SwitchModeAction.values().length];
        try {
            modeActionMap[SwitchModeAction.SAVE_DOC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeActionMap[SwitchModeAction.SWITCH_WITHOUT_SAVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeActionMap[SwitchModeAction.CANCEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$businessCard$SwitchModeAction = modeActionMap;
    }
}
