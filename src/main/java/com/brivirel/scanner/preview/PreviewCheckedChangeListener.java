/*
 * Forwards preview toggles to the view model: the state of the auto enhance switch, or the size
 * option picked among checkable buttons.
 */
package com.brivirel.scanner.preview;

import android.widget.CompoundButton;

public final class PreviewCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  // 0 toggles auto enhance, any other value selects a document size option
  public final int mode;
  public final DocumentPreviewFragment fragment;

  public PreviewCheckedChangeListener(DocumentPreviewFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (mode) {
      case 0:
        {
          fragment.getViewModel().autoEnhance = isChecked;
          return;
        }
      default:
        {
          // Unchecks are ignored, so a switch of options runs checkDocSize once. It still runs
          // when getSelectedSizeOption returns null, and the previous selectedSizeOption then
          // stays in place.
          if (isChecked) {
            Integer sizeOption = fragment.getSelectedSizeOption();
            if (sizeOption != null) {
              fragment.getViewModel().selectedSizeOption = sizeOption.intValue();
            }
            fragment.getViewModel().checkDocSize();
          }
          return;
        }
    }
  }
}
