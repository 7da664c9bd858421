/*
 * Whenever the anchor view is laid out again, it asks the offset provider for a new vertical
 * offset and moves the popup to it, with x fixed at 0. On API 24 it dismisses the popup and shows
 * it again at the stored gravity. On every other level it updates the popup in place.
 */
package com.brivirel.scanner.tips;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function1;

public final class OffsetLayoutListener implements View.OnLayoutChangeListener {

    public final PopupWindow popupWindow;

    public final Function1 offsetProvider;

    public final int gravity;

    public OffsetLayoutListener(final PopupWindow popupWindow,
                                final Function1 offsetProvider,
                                final int gravity) {
        this.popupWindow = popupWindow;
        this.offsetProvider = offsetProvider;
        this.gravity = gravity;
    }

    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        if (view == null) return;

        // The provider must return a Number, otherwise this cast throws.
        final int newVerticalOffset = ((Number) offsetProvider.invoke(view)).intValue();
        // On API 24 the popup is shown again instead of being updated in place
        if (Build.VERSION.SDK_INT == 24) {
            popupWindow.dismiss();
            popupWindow.showAtLocation(view, gravity, 0, newVerticalOffset);
        } else {
            // Width and height of -1 tell PopupWindow.update to keep the current size and change
            // only the position.
            popupWindow.update(0, newVerticalOffset, -1, -1);
        }

        if (timber.log.c.try_() > 0) {
            timber.log.c.if_(androidx.activity.a_2.this_("newVerticalOffset ", newVerticalOffset));
        }
    }
}
