/*
 * Builds two ordinal-indexed tables for switches. PreviewEditMode Filter, Tune and Rotate map to
 * 1, 2 and 3, and EditorMode Filter and Brightness map to 1 and 2. Any constant not listed keeps
 * slot 0, as does one missing at run time and caught as NoSuchFieldError, so a switch sends it to
 * its default branch.
 */
package com.brivirel.scanner.camera.preview;

import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.editor.state.PreviewEditMode;

// Ordinal lookup tables for switches over PreviewEditMode and EditorMode.
public abstract class PreviewEditSwitchMap {
    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode;
    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$EditorMode;

    static {
        int[] previewEditModes = new int[PreviewEditMode.values().length];
        try {
            previewEditModes[PreviewEditMode.Filter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            previewEditModes[PreviewEditMode.Tune.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            previewEditModes[PreviewEditMode.Rotate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode = previewEditModes;
        int[] editorModes = new int[EditorMode.values().length];
        try {
            editorModes[EditorMode.Filter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            editorModes[EditorMode.Brightness.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$editor$state$EditorMode = editorModes;
    }
}
