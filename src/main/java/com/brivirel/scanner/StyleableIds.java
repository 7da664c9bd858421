/*
 * Holds the attribute id arrays for each custom view together with index constants into them. Each
 * index names a position in its view's array; for example, CropEditorView_fillColor = 2 selects
 * the third id of CropEditorView.
 */
package com.brivirel.scanner;

public abstract class StyleableIds {
    public static final int CropEditorView_borderColor = 0;
    public static final int CropEditorView_borderWidth = 1;
    public static final int CropEditorView_fillColor = 2;
    public static final int CropEditorView_invalidFillColor = 3;
    public static final int CustomSeekBar_tickMarkFixed = 0;
    public static final int EditPageSignImageView_signBorderColor = 0;
    public static final int EditPageSignImageView_signBorderWidth = 1;
    public static final int EditPageSignImageView_signFillColor = 2;
    public static final int RelativeContentSizeFrameLayout_relativeContentHeight = 0;
    public static final int RelativeContentSizeFrameLayout_relativeContentWidth = 1;
    public static final int RoundedTextView_cornerRadius = 0;
    public static final int RoundedView_cornerRadius = 0;
    /**
     * The index constants must match positions in these arrays, so reordering an array shifts
     * which attribute each constant reads. RoundedTextView and RoundedView hold the same single
     * id.
     */
    public static final int[] CropEditorView = {2130968741, 2130968744, 2130969133, 2130969253};
    public static final int[] CustomSeekBar = {2130969958};
    public static final int[] EditPageSignImageView = {2130969756, 2130969757, 2130969758};
    public static final int[] RelativeContentSizeFrameLayout = {2130969682, 2130969683};
    public static final int[] RoundedTextView = {2130968977};
    public static final int[] RoundedView = {2130968977};
}
