/*
 * Keeps a tip's PopupWindow at the vertical offset that the provider computes from the anchor
 * view, and recomputes that offset on every layout change of the view.
 */
package com.brivirel.scanner.tips;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function1;

public final class TipLayoutListener implements View.OnLayoutChangeListener {

	public final PopupWindow popupWindow;
	public final Function1<View, Integer> offsetProvider;
	public final int gravity;

	public TipLayoutListener(PopupWindow popupWindow, Function1<View, Integer> offsetProvider, int gravity) {
		this.popupWindow = popupWindow;
		this.offsetProvider = offsetProvider;
		this.gravity = gravity;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (view != null) {
			int newVerticalOffset = offsetProvider.invoke(view);
			// On API 24 the window is dismissed and shown again at the new location. On other
			// versions update moves it in place, with -1 keeping the current width and height.
			if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
				popupWindow.update(0, newVerticalOffset, -1, -1);
			} else {
				popupWindow.dismiss();
				popupWindow.showAtLocation(view, gravity, 0, newVerticalOffset);
			}

			// The log message is built only when a Timber tree is planted.
			if (timber.log.Timber.treeCount() > 0) {
				timber.log.Timber.d("newVerticalOffset " + newVerticalOffset);
			}
		}
	}
}
