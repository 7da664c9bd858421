/*
 * Base class for popup tips. It holds optional show and dismiss callbacks, a lazily computed
 * default margin, and the window currently shown. showAnchored defers showing by posting a
 * CustomChoice runnable to the anchor's message queue. Subclasses implement positionPopup, and
 * dismiss closes and forgets the window so isShowing then reports false.
 */
package com.brivirel.scanner.tips;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class PopupTipsController {

    public final Function0 onShow;

    public final Function0 onDismiss;

    public final Lazy defaultMargin;

    public PopupTipsController(final Function0 onShow,
                               final Function0 onDismiss) {
        this.onShow = onShow;
        this.onDismiss = onDismiss;

        // The margin is computed on the first getDefaultMargin call and cached after that.
        defaultMargin = LazyKt.lazy(AbstractPopupTipsController$defaultMargin$2.do_);
    }

    public PopupWindow popupWindow;

    public void invokeOnShow() {
        // Copied to a local before the null check, because both callbacks are optional.
        final Function0 onShow = this.onShow;
        if (onShow != null) {
            onShow.invoke();
        }
    }

    public int getDefaultMargin() {
        return ((Number) defaultMargin.getValue()).intValue();
    }

    public abstract void positionPopup(View view, PopupWindow window);

    /**
     * An empty hook; TipsDismissListener calls it just before invokeOnDismiss.
     */
    public void onDismissed() {
    }

    public void invokeOnDismiss() {
        final Function0 onDismiss = this.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    public final void showAnchored(final View anchor,
                                   final int gravity,
                                   final int marginTop,
                                   final Function1 offsetProvider) {
        anchor.post(new CustomChoice(anchor, marginTop, this, offsetProvider, gravity));
    }

    public final void dismiss() {
        final PopupWindow window = popupWindow;
        if (window != null) {
            window.dismiss();
        }
        // Cleared even when no window existed, so calling dismiss repeatedly is harmless.
        popupWindow = null;
    }

    public final boolean isShowing() {
        final PopupWindow window = popupWindow;
        // False both when no window exists and when the window has already been closed.
        return window != null && window.isShowing();
    }
}
