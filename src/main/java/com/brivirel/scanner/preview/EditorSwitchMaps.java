/*
 * Builds int tables once, when the class is initialized, that map an enum constant's ordinal to a
 * fixed case number starting at 1, so a switch can index the table by ordinal and branch on the
 * small number. Slots for constants not listed stay 0 and match no case. Each table is sized by
 * values().length, so it always has a slot for every constant. Each write has its own try, so a
 * NoSuchFieldError for one constant leaves only that slot at 0 while the rest still fill.
 */
package com.brivirel.scanner.preview;

import com.brivirel.scanner.documents.entities.highlight.HighlightType;
import com.brivirel.scanner.documents.entities.sign.SignColor;
import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.editor.state.PreviewEditMode;
import com.brivirel.scanner.preview.ocr.TextLabelState;
import com.brivirel.scanner.preview.ocr.tips.OCRPopupTipController;

// Ordinal lookup tables for switches over the preview enums
public abstract class EditorSwitchMaps {

    /**
     * Indexed by ToolbarEditTools ordinal: ADD_PAGE 1, SING 2, HIGHLIGHT 3, REORDER 4, CROP 5,
     * FILTER 6, TUNE 7, ROTATE 8.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$ToolbarEditTools;
    /**
     * Indexed by SignColor ordinal: Black 1, Blue 2, Red 3, Color 4.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$entities$sign$SignColor;
    /**
     * Indexed by DocState ordinal: TEXT 1, SELECTION_CLEAR 2, RECOGNIZING 3, IMAGE 4.
     * OpenSourceSwitchMaps numbers the same enum differently, so numbers cannot be compared across
     * the two tables.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$DocState;
    /**
     * Only LONG_TAP 1 and LATIN_CHAR 2 are numbered; any other OCRTip constant reads 0.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$ocr$tips$OCRPopupTipController$OCRTip;
    /**
     * COLLAPSED 1, EXPANDED 2, the reverse of the order in TextLabelSwitchMap.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$ocr$TextLabelState;
    /**
     * DocPreviewState: IMAGE 1, EDIT 2.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$DocPreviewState;
    /**
     * AddPageVariant: IMPORT 1, CAMERA 2.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$AddPageVariant;
    /**
     * PreviewEditMode: Filter 1, Tune 2, Rotate 3; this is a separate enum from EditorMode even
     * though both have a Filter constant.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode;
    /**
     * EditorMode: Filter 1, Brightness 2, Highlight 3; any other mode reads 0 and takes a switch's
     * default path.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$EditorMode;
    /**
     * HighlightType: Yellow 1, Red 2, Green 3, Erase 4, Color 5.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$documents$entities$highlight$HighlightType;
    /**
     * SignatureWorkMode: CREATE 1, PICK 2, EDIT 3.
     */
    public static final int[] $SwitchMap$com$brivirel$scanner$preview$SignatureWorkMode;

    static {
        // Example: if ADD_PAGE has ordinal 0, toolbarTools[0] becomes 1, so a switch reading
        // toolbarTools[tool.ordinal()] for ADD_PAGE takes its case 1 branch.
        int[] toolbarTools = new int[ToolbarEditTools.values().length];
        try {
            toolbarTools[ToolbarEditTools.ADD_PAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarTools[ToolbarEditTools.SING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarTools[ToolbarEditTools.HIGHLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarTools[ToolbarEditTools.REORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarTools[ToolbarEditTools.CROP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarTools[ToolbarEditTools.FILTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarTools[ToolbarEditTools.TUNE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            toolbarTools[ToolbarEditTools.ROTATE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // The field gets the local array only after every entry has been attempted; the same
        // fill-then-assign order repeats for each table below.
        $SwitchMap$com$brivirel$scanner$preview$ToolbarEditTools = toolbarTools;
        int[] signColors = new int[SignColor.values().length];
        try {
            signColors[SignColor.Black.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            signColors[SignColor.Blue.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            signColors[SignColor.Red.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            signColors[SignColor.Color.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$entities$sign$SignColor = signColors;
        // Here the numbers follow TEXT, SELECTION_CLEAR, RECOGNIZING, IMAGE rather than the order
        // used in OpenSourceSwitchMaps.
        int[] docStates = new int[DocState.values().length];
        try {
            docStates[DocState.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            docStates[DocState.SELECTION_CLEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            docStates[DocState.RECOGNIZING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            docStates[DocState.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$DocState = docStates;
        int[] ocrTips = new int[OCRPopupTipController.OCRTip.values().length];
        try {
            ocrTips[OCRPopupTipController.OCRTip.LONG_TAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ocrTips[OCRPopupTipController.OCRTip.LATIN_CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$ocr$tips$OCRPopupTipController$OCRTip = ocrTips;
        int[] textLabelStates = new int[TextLabelState.values().length];
        try {
            textLabelStates[TextLabelState.COLLAPSED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            textLabelStates[TextLabelState.EXPANDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$ocr$TextLabelState = textLabelStates;
        int[] docPreviewStates = new int[DocPreviewState.values().length];
        try {
            docPreviewStates[DocPreviewState.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            docPreviewStates[DocPreviewState.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$DocPreviewState = docPreviewStates;
        int[] addPageVariants = new int[AddPageVariant.values().length];
        try {
            addPageVariants[AddPageVariant.IMPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            addPageVariants[AddPageVariant.CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$AddPageVariant = addPageVariants;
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
        // Example: for EditorMode.Brightness, editorModes[Brightness.ordinal()] is 2, so the
        // switch takes case 2.
        int[] editorModes = new int[EditorMode.values().length];
        try {
            editorModes[EditorMode.Filter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            editorModes[EditorMode.Brightness.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            editorModes[EditorMode.Highlight.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$editor$state$EditorMode = editorModes;
        int[] highlightTypes = new int[HighlightType.values().length];
        try {
            highlightTypes[HighlightType.Yellow.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            highlightTypes[HighlightType.Red.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            highlightTypes[HighlightType.Green.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            highlightTypes[HighlightType.Erase.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            highlightTypes[HighlightType.Color.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$documents$entities$highlight$HighlightType = highlightTypes;
        int[] signatureWorkModes = new int[SignatureWorkMode.values().length];
        try {
            signatureWorkModes[SignatureWorkMode.CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            signatureWorkModes[SignatureWorkMode.PICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            signatureWorkModes[SignatureWorkMode.EDIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivirel$scanner$preview$SignatureWorkMode = signatureWorkModes;
    }
}
