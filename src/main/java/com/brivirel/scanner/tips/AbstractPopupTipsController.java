/*
 * Base for controllers that show a tip in a PopupWindow next to an anchor view. showWithOffset
 * posts a ShowPopupTipRunnable to the anchor, so the popup is built later from the anchor's
 * message queue rather than at once. The controller keeps the current window in popupWindow, which
 * isShowing reads and dismiss clears. Subclasses place the window in showPopup, and the optional
 * onShown and onDismissed callbacks fire through notifyShown and notifyDismissed.
 */
package com.brivirel.scanner.tips;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class AbstractPopupTipsController {

	public final Function0 onShown;
	public final Function0 onDismissed;

	public PopupWindow popupWindow;
	/**
	 * Computed on the first getDefaultMargin call and then reused.
	 */
	public final Lazy defaultMargin = LazyKt.lazy(AbstractPopupTipsController$defaultMargin$2.INSTANCE);

	public AbstractPopupTipsController(
			Function0 onShown,
			Function0 onDismissed) {
		this.onShown = onShown;
		this.onDismissed = onDismissed;
	}

	public abstract void showPopup(View anchor, PopupWindow popupWindow);

	public final void showWithOffset(View anchor, int gravity, int layoutId, Function1<? super View, Integer> offsetProvider) {
		ShowPopupTipRunnable runnable = new ShowPopupTipRunnable(anchor, layoutId, this, offsetProvider, gravity);
		anchor.post((Runnable) runnable);
	}

	public void notifyShown() {
		if (onShown != null) {
			onShown.invoke();
		}
	}

	/**
	 * Empty hook for subclasses; TipDismissListener calls it before notifyDismissed.
	 */
	public void onPopupDismissed() {
	}

	public int getDefaultMargin() {
		return ((Number)defaultMargin.getValue()).intValue();
	}

	public void notifyDismissed() {
		if (onDismissed != null) {
			onDismissed.invoke();
		}
	}

	public final boolean isShowing() {
		PopupWindow current = popupWindow;
		if (current != null) {
			PopupWindow window = popupWindow;
			if (window != null && window.isShowing()) {
				return true;
			}
		}

		return false;
	}

	public final void dismiss() {
		PopupWindow current = popupWindow;
		if (current != null) {
			current.dismiss();
		}

		// Cleared even when no window existed, so isShowing reports false afterward.
		popupWindow = null;
	}
}
