/*
 * Handles the apply and cancel actions of the color chooser sheet that the highlight and signature
 * panels share. Both paths first hide the chooser sheet. They then act on whichever of the
 * highlight or signature sheet is expanded, and the two checks are separate, so both run if both
 * sheets are open. Applying stores the picker color on the fragment and pushes it to the drawing
 * views. Cancelling resets the picker to the last stored color and re-checks the preset button
 * saved in fragment.checkedId.
 */
package com.brivirel.scanner.preview;

import android.view.View;

import com.brivirel.scanner.databinding.LayoutColorChooserBinding;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;
import com.brivirel.scanner.documents.entities.sign.PlacedSign;
import com.brivirel.scanner.documents.entities.sign.SignColor;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ColorChooserClickListener implements View.OnClickListener {
  // 0 applies the picked color, any other value cancels the choice
  public final int mode;
  public final DocumentPreviewFragment fragment;
  /**
   * Holds the picker whose color is read on apply and reset on cancel.
   */
  public final LayoutColorChooserBinding colorChooserBinding;

  public ColorChooserClickListener(DocumentPreviewFragment fragment,
                                   LayoutColorChooserBinding colorChooserBinding, int mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.colorChooserBinding = colorChooserBinding;
  }

  @Override
  public void onClick(View v) {
    switch (mode) {
      case 0:
        {
          if (fragment.colorSheet != null) {
            fragment.colorSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
          }
          boolean highlightPanelExpanded =
                  fragment.highlightSheet != null
                          && fragment.highlightSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
          if (highlightPanelExpanded) {
            // Storing the color here is what lets a later cancel put the picker back to it.
            fragment.highlightColor = colorChooserBinding.colorPicker.getColor();
            if (fragment.viewBinding != null && fragment.viewBinding.drawView != null) {
              fragment.viewBinding.drawView.applyHighlight(HighlightType.Color, colorChooserBinding.colorPicker.getColor());
            }
            if (fragment.highlightPanelBinding != null && fragment.highlightPanelBinding.addColorButton != null) {
              // Checks the custom-color button so the panel shows the custom color as active. The
              // third argument is true here and false in the signature branch.
              fragment.setRadioChecked(fragment.highlightPanelBinding.addColorButton, true, true);
            }
          }
          boolean signatureSheetExpanded =
                  fragment.signatureSheet != null
                          && fragment.signatureSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
          if (signatureSheetExpanded) {
            fragment.signatureColor = colorChooserBinding.colorPicker.getColor();
            if (fragment.viewBinding != null && fragment.viewBinding.drawSignatureView != null) {
              fragment.viewBinding.drawSignatureView.applySignColor(SignColor.Color,
                      colorChooserBinding.colorPicker.getColor());
            }
            if (fragment.viewBinding != null && fragment.viewBinding.editSignImageView != null) {
              SignColor signColor = SignColor.Color;
              Integer customColor = colorChooserBinding.colorPicker.getColor();
              // A selected placed signature is recolored in place and the view is invalidated to
              // redraw it. With no selection, only new strokes get the color.
              PlacedSign sign = fragment.viewBinding.editSignImageView.signs.getSelected();
              if (sign != null) {
                sign.color = signColor;
                sign.customColor = customColor;
                fragment.viewBinding.editSignImageView.invalidate();
              }
            }
            if (fragment.signaturePanelBinding != null && fragment.signaturePanelBinding.addColorButton != null) {
              fragment.setRadioChecked(fragment.signaturePanelBinding.addColorButton, true, false);
            }
          }
          return;
        }
      default:
        {
          if (fragment.colorSheet != null) {
            fragment.colorSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
          }
          boolean highlightPanelExpanded =
                  fragment.highlightSheet != null
                          && fragment.highlightSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
          if (highlightPanelExpanded) {
            // Reverts the picker to the last applied color. For example, apply blue, drag the
            // picker to green, then cancel: the picker shows blue again.
            colorChooserBinding.colorPicker.setColor(fragment.highlightColor);
            fragment.onColorChooserCancelled();
            if (fragment.highlightPanelBinding != null && fragment.highlightPanelBinding.colorRadioGroup != null) {
              // checkedId is one field written by both panels in HighlightSignCheckListener, so it
              // holds the last preset chosen in either one.
              fragment.highlightPanelBinding.colorRadioGroup.check(fragment.checkedId);
            }
          }
          boolean signatureSheetExpanded =
                  fragment.signatureSheet != null
                          && fragment.signatureSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
          if (signatureSheetExpanded) {
            colorChooserBinding.colorPicker.setColor(fragment.signatureColor);
            fragment.onColorChooserCancelled();
            if (fragment.signaturePanelBinding != null && fragment.signaturePanelBinding.colorRadioGroup != null) {
              fragment.signaturePanelBinding.colorRadioGroup.check(fragment.checkedId);
            }
          }
          return;
        }
    }
  }
}
