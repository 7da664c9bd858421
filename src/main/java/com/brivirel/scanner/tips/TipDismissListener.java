/*
 * Runs when a tip's PopupWindow closes. It first detaches the layout listener from the anchor, so
 * later layout passes no longer move the window. It then calls the controller's onPopupDismissed
 * hook, and only after that the external dismiss callback.
 */
package com.brivirel.scanner.tips;

import android.view.View;
import android.widget.PopupWindow;

public final class TipDismissListener implements PopupWindow.OnDismissListener {

	public final View anchor;
	public final TipLayoutListener layoutListener;
	public final AbstractPopupTipsController controller;
	public final View contentView;

	public TipDismissListener(View anchor, TipLayoutListener layoutListener, AbstractPopupTipsController controller, View contentView) {
		this.anchor = anchor;
		this.layoutListener = layoutListener;
		this.controller = controller;
		this.contentView = contentView;
	}

	@Override
	public void onDismiss() {
		anchor.removeOnLayoutChangeListener(layoutListener);
		controller.onPopupDismissed();
		controller.notifyDismissed();
	}
}
