/*
 * Saves the filter picked in the camera filter tip and closes that tip.
 */
package com.brivirel.scanner.camera.tips;

import android.widget.PopupWindow;

import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.FilterListener;
import com.brivirel.scanner.settings.ImageFilter;
import com.brivirel.scanner.settings.SettingsKeys;

public final class ImageFilterSelectListener implements FilterListener {

    public final CameraFilterPopupTipController controller;

    public final PopupWindow popup;

    public ImageFilterSelectListener(CameraFilterPopupTipController cameraFilterPopupTipController, PopupWindow popupWindow) {
        this.controller = cameraFilterPopupTipController;
        this.popup = popupWindow;
    }

    /**
     * Stores imageFilter.name() under SettingsKeys.IMAGE_FILTER, so the saved value is the enum
     * constant name and renaming a constant leaves earlier saved values unmatched; the popup
     * closes afterwards.
     */
    @Override // com.brivirel.scanner.settings.FilterListener
    public final void onFilterSelected(ImageFilter imageFilter) {
        ((AppSettings) this.controller.settings).preferences.putString(SettingsKeys.IMAGE_FILTER, imageFilter.name());
        this.popup.dismiss();
    }
}
