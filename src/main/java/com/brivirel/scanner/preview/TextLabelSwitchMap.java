/*
 * Maps TextLabelState ordinals to case numbers, EXPANDED 1 and COLLAPSED 2, the reverse of the
 * TextLabelState table in EditorSwitchMaps. Each write has its own try, so a constant that is
 * missing at run time leaves its slot at 0.
 */
package com.brivirel.scanner.preview;

import com.brivirel.scanner.preview.ocr.TextLabelState;

// Ordinal lookup table for switches over TextLabelState
public abstract class TextLabelSwitchMap {

    public static final int[] $SwitchMap$com$brivirel$scanner$preview$ocr$TextLabelState;

    static {
        int[] textLabelStates = new int[TextLabelState.values().length];
        try {
            textLabelStates[TextLabelState.EXPANDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            textLabelStates[TextLabelState.COLLAPSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$ocr$TextLabelState = textLabelStates;
    }
}
