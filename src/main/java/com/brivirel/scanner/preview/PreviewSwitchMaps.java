/*
 * Builds twelve lookup tables once, when the class loads. Each table is indexed by an enum's
 * ordinal and turns each listed constant into a fixed case number starting at 1, so switches over
 * these enums can branch on plain ints. An unset slot stays 0 and matches no case. Each assignment
 * sits in its own try, so a constant missing at run time throws NoSuchFieldError and leaves only
 * its own slot at 0 rather than failing the whole initializer.
 */
package com.brivirel.scanner.preview;

import com.brivirel.scanner.documents.entities.highlight.HighlightType;
import com.brivirel.scanner.documents.entities.sign.SignColor;
import com.brivirel.scanner.documents.itemVariant.ItemVariant;
import com.brivirel.scanner.editor.state.EditorMode;
import com.brivirel.scanner.editor.state.PreviewEditMode;
import com.brivirel.scanner.preview.ocr.TextLabelState;
import com.brivirel.scanner.preview.ocr.tips.OCRPopupTipController;

public abstract class PreviewSwitchMaps {

  public static final int[] $SwitchMap$com$brivirel$scanner$preview$ToolbarEditTools;
  public static final int[] $SwitchMap$com$brivirel$scanner$documents$entities$sign$SignColor;
  public static final int[] $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant;
  public static final int[] $SwitchMap$com$brivirel$scanner$preview$DocState;
  public static final int[] $SwitchMap$com$brivirel$scanner$preview$ocr$tips$OCRPopupTipController$OCRTip;
  public static final int[] $SwitchMap$com$brivirel$scanner$preview$ocr$TextLabelState;
  public static final int[] $SwitchMap$com$brivirel$scanner$preview$DocPreviewState;
  public static final int[] $SwitchMap$com$brivirel$scanner$preview$AddPageVariant;
  public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode;
  public static final int[] $SwitchMap$com$brivirel$scanner$editor$state$EditorMode;
  public static final int[] $SwitchMap$com$brivirel$scanner$documents$entities$highlight$HighlightType;
  public static final int[] $SwitchMap$com$brivirel$scanner$preview$SignatureWorkMode;

  static {
    // One variable is reused for every table, but each table gets a fresh array, so storing the
    // array in its field before reallocating leaves the earlier tables intact.
    int[] arr;

    // The length equals the constant count, so every ordinal has a slot. Example: CROP's slot gets
    // 5, so a switch on CROP lands on case 5 whatever CROP's ordinal is.
    arr = new int[ToolbarEditTools.values().length];

    try {
      // If ADD_PAGE is missing, the error is swallowed and the next constants are still mapped.
      arr[ToolbarEditTools.ADD_PAGE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ToolbarEditTools.SING.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ToolbarEditTools.HIGHLIGHT.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ToolbarEditTools.REORDER.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ToolbarEditTools.CROP.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ToolbarEditTools.FILTER.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ToolbarEditTools.TUNE.ordinal()] = 7;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ToolbarEditTools.ROTATE.ordinal()] = 8;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$preview$ToolbarEditTools = arr;
    // Numbering restarts at 1 for each enum, so a case number only means something within its own
    // table.
    arr = new int[SignColor.values().length];

    try {
      arr[SignColor.Black.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[SignColor.Blue.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[SignColor.Red.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[SignColor.Color.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$documents$entities$sign$SignColor = arr;
    // Gives the same numbers that ItemVariantSwitchMap builds: COMPACT 1 and FULL 2.
    arr = new int[ItemVariant.values().length];

    try {
      arr[ItemVariant.COMPACT.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[ItemVariant.FULL.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$documents$itemVariant$ItemVariant = arr;
    // Only four DocState constants are mapped; if the enum has more, their slots stay 0 and reach
    // a switch's default.
    arr = new int[DocState.values().length];

    try {
      arr[DocState.TEXT.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[DocState.SELECTION_CLEAR.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[DocState.RECOGNIZING.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[DocState.IMAGE.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$preview$DocState = arr;
    // The table for the OCRTip enum nested in OCRPopupTipController: LONG_TAP is case 1 and
    // LATIN_CHAR case 2.
    arr = new int[OCRPopupTipController.OCRTip.values().length];

    try {
      arr[OCRPopupTipController.OCRTip.LONG_TAP.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[OCRPopupTipController.OCRTip.LATIN_CHAR.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$preview$ocr$tips$OCRPopupTipController$OCRTip = arr;
    arr = new int[TextLabelState.values().length];

    try {
      arr[TextLabelState.COLLAPSED.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[TextLabelState.EXPANDED.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$preview$ocr$TextLabelState = arr;
    // Kept apart from DocState, where IMAGE is 4; here DocPreviewState.IMAGE is 1, so the same
    // constant name gets different numbers in different tables.
    arr = new int[DocPreviewState.values().length];

    try {
      arr[DocPreviewState.IMAGE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[DocPreviewState.EDIT.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$preview$DocPreviewState = arr;
    // The order of the assignments here fixes the numbers, not the order in which the enum
    // declares its constants.
    arr = new int[AddPageVariant.values().length];

    try {
      arr[AddPageVariant.IMPORT.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[AddPageVariant.CAMERA.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$preview$AddPageVariant = arr;
    arr = new int[PreviewEditMode.values().length];

    try {
      arr[PreviewEditMode.Filter.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[PreviewEditMode.Tune.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[PreviewEditMode.Rotate.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$editor$state$PreviewEditMode = arr;
    // EditorMode.Filter is 1, like PreviewEditMode.Filter, but the two are looked up in separate
    // tables.
    arr = new int[EditorMode.values().length];

    try {
      arr[EditorMode.Filter.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[EditorMode.Brightness.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[EditorMode.Highlight.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$editor$state$EditorMode = arr;
    // Red here is HighlightType.Red, case 2, which is independent of SignColor.Red, case 3.
    arr = new int[HighlightType.values().length];

    try {
      arr[HighlightType.Yellow.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[HighlightType.Red.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[HighlightType.Green.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[HighlightType.Erase.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[HighlightType.Color.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }

    $SwitchMap$com$brivirel$scanner$documents$entities$highlight$HighlightType = arr;
    // CREATE, PICK and EDIT map to 1, 2 and 3.
    arr = new int[SignatureWorkMode.values().length];

    try {
      arr[SignatureWorkMode.CREATE.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[SignatureWorkMode.PICK.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      arr[SignatureWorkMode.EDIT.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    // The class finishes initializing only after this last of the twelve fields is assigned.
    $SwitchMap$com$brivirel$scanner$preview$SignatureWorkMode = arr;
  }
}
