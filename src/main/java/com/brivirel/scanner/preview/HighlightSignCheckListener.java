/*
 * Turns a radio-button choice in the highlight or signature panel into a preset color and applies
 * it. A recognized preset unchecks the custom-color button and records the button id in
 * fragment.checkedId, which the color chooser's cancel path restores. It then updates the drawing
 * view. Any other id maps to the Color value and changes nothing here, so custom colors are left
 * to ColorChooserClickListener.
 */
package com.brivirel.scanner.preview;

import android.widget.RadioGroup;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;
import com.brivirel.scanner.documents.entities.sign.PlacedSign;
import com.brivirel.scanner.documents.entities.sign.SignColor;

public final class HighlightSignCheckListener implements RadioGroup.OnCheckedChangeListener {
  // 0 handles the highlight panel, any other value the signature panel
  public final int mode;
  public final DocumentPreviewFragment fragment;

  public HighlightSignCheckListener(DocumentPreviewFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (mode) {
      case 0:
        {
          HighlightType highlightType;
          switch (checkedId) {
            case R.id.yellowRadioButton:
              highlightType = HighlightType.Yellow;
              break;
            case R.id.redRadioButton:
              highlightType = HighlightType.Red;
              break;
            case R.id.greenRadioButton:
              highlightType = HighlightType.Green;
              break;
            case R.id.eraseRadioButton:
              highlightType = HighlightType.Erase;
              break;
            default:
              highlightType = HighlightType.Color;
              break;
          }
          // Color is the fallback for unlisted ids. Skipping it means a non-preset check neither
          // overwrites checkedId nor resets the stroke.
          if (highlightType != HighlightType.Color) {
            if (fragment.highlightPanelBinding != null
                && fragment.highlightPanelBinding.addColorButton != null) {
              fragment.setRadioChecked(fragment.highlightPanelBinding.addColorButton, false, true);
            }
            fragment.checkedId = checkedId;
            if (fragment.viewBinding != null && fragment.viewBinding.drawView != null) {
              // Falls back to thickness 3 and opacity 50 when the view model has not published a
              // value yet. Both are pushed to the view before the highlight type is applied.
              Integer thickness =
                      (Integer) fragment.getViewModel().thicknessLiveData.getValue();
              if (thickness == null) {
                thickness = 3;
              }
              Integer opacity = (Integer) fragment.getViewModel().opacityLiveData.getValue();
              if (opacity == null) {
                opacity = 50;
              }
              fragment.viewBinding.drawView.setThickness(thickness);
              fragment.viewBinding.drawView.setOpacity(opacity);
              // A preset passes no custom color, while ColorChooserClickListener passes the picker
              // color together with Color.
              fragment.viewBinding.drawView.applyHighlight(highlightType, null);
            }
          }
          return;
        }
      default:
        {
          SignColor signColor;
          // Unlisted ids fall through to Color and are ignored by the check below. redRadioButton
          // is matched in both branches, and mode alone decides which panel it belongs to.
          if (checkedId == R.id.blackRadioButton) {
            signColor = SignColor.Black;
          } else if (checkedId == R.id.blueRadioButton) {
            signColor = SignColor.Blue;
          } else if (checkedId == R.id.redRadioButton) {
            signColor = SignColor.Red;
          } else {
            signColor = SignColor.Color;
          }
          if (signColor != SignColor.Color) {
            if (fragment.signaturePanelBinding != null
                && fragment.signaturePanelBinding.addColorButton != null) {
              // The third argument is false for the signature panel, as in the matching call in
              // ColorChooserClickListener.
              fragment.setRadioChecked(fragment.signaturePanelBinding.addColorButton, false, false);
            }
            fragment.checkedId = checkedId;
            if (fragment.viewBinding != null && fragment.viewBinding.drawSignatureView != null) {
              fragment.viewBinding.drawSignatureView.applySignColor(signColor, null);
            }
            if (fragment.viewBinding != null && fragment.viewBinding.editSignImageView != null) {
              PlacedSign sign = fragment.viewBinding.editSignImageView.signs.getSelected();
              if (sign != null) {
                sign.color = signColor;
                // customColor is cleared so the placed signature uses the preset instead of a
                // color set earlier through the chooser.
                sign.customColor = null;
                fragment.viewBinding.editSignImageView.invalidate();
              }
            }
          }
          return;
        }
    }
  }
}
