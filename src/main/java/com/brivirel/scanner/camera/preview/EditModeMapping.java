/*
 * Builds arrays once, at class load, that map enum ordinals to small case numbers for switches
 * over PreviewEditMode and EditorMode.
 */
package com.brivirel.scanner.camera.preview;

import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.editor.state.PreviewEditMode;

// Ordinal lookup tables for switches over the edit mode enums.
public abstract class EditModeMapping {

    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode;
    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$EditorMode;

    static {
        int[] previewEditModes = new int[PreviewEditMode.values().length];
        try {
            // Each listed constant gets a 1-based label; for example, Tune maps to 2. Constants
            // not listed stay 0, which no case label matches.
            previewEditModes[PreviewEditMode.Filter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            previewEditModes[PreviewEditMode.Tune.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            previewEditModes[PreviewEditMode.Rotate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode = previewEditModes;
        // EditorMode gets labels only for Filter and Brightness; its other constants stay 0.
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
