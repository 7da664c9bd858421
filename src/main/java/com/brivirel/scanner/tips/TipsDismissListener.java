/*
 * Runs when a tip popup closes. It detaches the offset layout listener from the anchor, then calls
 * the controller's onDismissed hook, then the controller's onDismiss callback, in that order.
 */
package com.brivirel.scanner.tips;

import android.view.View;
import android.widget.PopupWindow;

public final class TipsDismissListener implements PopupWindow.OnDismissListener {

    public final View anchor;

    public final OffsetLayoutListener layoutListener;

    public final PopupTipsController controller;

    public final View content;

    public TipsDismissListener(final View anchor,
                               final OffsetLayoutListener layoutListener,
                               final PopupTipsController controller,
                               final View content) {
        this.anchor = anchor;
        this.layoutListener = layoutListener;
        this.controller = controller;
        this.content = content;
    }

    @Override
    public final void onDismiss() {
        // Removing the listener first stops later anchor layouts from moving the closed popup. On
        // API 24 those layouts would call showAtLocation and reopen it.
        anchor.removeOnLayoutChangeListener(layoutListener);
        controller.onDismissed();
        controller.invokeOnDismiss();
    }
}
