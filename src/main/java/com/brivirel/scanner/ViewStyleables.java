/*
 * Declares styleable attribute arrays for custom views, together with the index of each attribute
 * inside its array. The index constants are used to read values out of a TypedArray obtained with
 * the matching array.
 */
package com.brivirel.scanner;

import com.brivirel.scanner.app.R;

public abstract class ViewStyleables {
  /**
   * Each index constant below must equal its attribute's position in this array. For example,
   * CropEditorView_fillColor is 2 because R.attr.fillColor is the third entry, so reordering the
   * array means renumbering the constants.
   */
  public static final int[] CropEditorView = {
      R.attr.borderColor, R.attr.borderWidth, R.attr.fillColor, R.attr.invalidFillColor
  };
  public static final int CropEditorView_borderColor = 0;
  public static final int CropEditorView_borderWidth = 1;
  public static final int CropEditorView_fillColor = 2;
  public static final int CropEditorView_invalidFillColor = 3;
  public static final int[] CustomSeekBar = {R.attr.tickMarkFixed};
  public static final int CustomSeekBar_tickMarkFixed = 0;
  public static final int[] EditPageSignImageView = {
      R.attr.signBorderColor, R.attr.signBorderWidth, R.attr.signFillColor
  };
  public static final int EditPageSignImageView_signBorderColor = 0;
  public static final int EditPageSignImageView_signBorderWidth = 1;
  public static final int EditPageSignImageView_signFillColor = 2;
  /**
   * Height comes before width in this array, so index 0 is relativeContentHeight.
   */
  public static final int[] RelativeContentSizeFrameLayout = {
      R.attr.relativeContentHeight, R.attr.relativeContentWidth
  };
  public static final int RelativeContentSizeFrameLayout_relativeContentHeight = 0;
  public static final int RelativeContentSizeFrameLayout_relativeContentWidth = 1;
  public static final int[] RoundedView = {R.attr.cornerRadius};
  public static final int RoundedView_cornerRadius = 0;
}
