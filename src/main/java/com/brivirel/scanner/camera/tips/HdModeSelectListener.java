/*
 * Applies the HD mode picked in a tip popup: free modes, or any mode for a premium user, are saved
 * to settings, while a paid mode for a non-premium user leads to the purchase screen and the
 * controller's hdModeCallback. The popup is dismissed in both cases.
 */
package com.brivirel.scanner.camera.tips;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.scanner.camera.tools.HDMode;
import com.brivirel.scanner.getpremium.GetPremiumStartHelper;
import com.brivirel.scanner.getpremium.PremiumSource;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.brivirel.scanner.settings.AppSettings;
import com.brivirel.scanner.settings.HDModeListener;

public final class HdModeSelectListener implements HDModeListener {

    public final View anchor;

    public final HdTipController controller;

    public final PopupWindow popup;

    public HdModeSelectListener(HdTipController hdTipController, View view, PopupWindow popupWindow) {
        this.controller = hdTipController;
        this.anchor = view;
        this.popup = popupWindow;
    }

    @Override // com.brivirel.scanner.settings.HDModeListener
    public final void onHDModeSelected(HDMode hDMode) {
        if (hDMode.isFree() || ((PremiumStatusWatcher) this.controller.premiumWatcher).isPremium()) {
            ((AppSettings) this.controller.settings).preferences.putString("hd_mode", hDMode.name());
        } else {
            // Paid mode without premium: open the purchase screen instead of applying it
            Context context = this.anchor.getContext();
            // The anchor's context must be an AppCompatActivity for the cast; with no context
            // neither the purchase screen nor the callback runs, and the stored hd_mode stays
            // unchanged.
            if (context != null) {
                new GetPremiumStartHelper((AppCompatActivity) context).show(PremiumSource.HDMode);
                this.controller.hdModeCallback.invoke(hDMode);
            }
        }
        this.popup.dismiss();
    }
}
