package com.brivirel.scanner.camera.preview;

import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.editor.state.PreviewEditMode;

// Ordinal lookup tables for switches over PreviewEditMode and EditorMode.
public abstract class PreviewEditSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode;
    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$EditorMode;

    static {
        // Unlisted ordinals stay 0 and match no case; a missing constant is caught so the class
        // still initializes.
        int[] is = new int[PreviewEditMode.values().length];
        try {
            is[PreviewEditMode.Filter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreviewEditMode.Tune.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreviewEditMode.Rotate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode = is;
        // Only Filter and Brightness get case numbers; every other EditorMode reads 0.
        int[] is1 = new int[EditorMode.values().length];
        try {
            is1[EditorMode.Filter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[EditorMode.Brightness.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$editor$state$EditorMode = is1;
    }
}
