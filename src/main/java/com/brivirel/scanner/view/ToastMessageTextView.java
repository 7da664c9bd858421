/*
 * Shows and hides a text view by fading its alpha over 100 ms. It remembers the alpha it is
 * heading toward, so repeated calls do not restart a fade already in progress. Each new fade
 * cancels the previous animator and starts from the current alpha, so a show can interrupt a hide
 * midway and the reverse.
 */
package com.brivirel.scanner.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CompatTextView;
import unnamed.ConstructorMarker;
import unnamed.ToastHideListener;
import unnamed.ToastMessageTextViewCompanion;
import unnamed.ToastShowListener;

public final class ToastMessageTextView extends CompatTextView {

	private final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

	/**
	 * Alpha the current fade is heading to: 1 when showing and 0 when hiding. A value of -1 means
	 * there is no target, and resetTargetAlpha restores it.
	 */
	private float targetAlpha = -1f;
	private ObjectAnimator alphaAnimator;

	static {
		new ToastMessageTextViewCompanion((byte) 0);
	}

	public static final void resetTargetAlpha(final ToastMessageTextView view) {
		view.targetAlpha = -1f;
	}

	public ToastMessageTextView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defaultsMask, final ConstructorMarker marker) {
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	public ToastMessageTextView(@NotNull final Context context) {
		this(context, null);
	}

	public ToastMessageTextView(@NotNull final Context context, @Nullable final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToastMessageTextView(@NotNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public final void setTextAndShow(final int resId) {
		setText(resId);
		// The text is always replaced, but a fade-in starts only if the view is not visible, or is
		// partly transparent and not already fading in. For example, alpha 0.4 with target 0
		// starts a fade from 0.4 to 1.
		if (getVisibility() != View.VISIBLE || (getAlpha() != 1f && targetAlpha != 1f)) {
			targetAlpha = 1f;
			if (alphaAnimator != null) {
				alphaAnimator.cancel();
			}
			alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), targetAlpha);
			if (alphaAnimator != null) {
				alphaAnimator.setInterpolator(accelerateInterpolator);
				alphaAnimator.setDuration(100);
				alphaAnimator.addListener(new ToastShowListener(this));
			}
			if (alphaAnimator != null) {
				alphaAnimator.start();
			}
		}
	}

	public final void fadeOut() {
		// Does nothing when the view is not visible or a fade-out is already under way.
		if (getVisibility() != View.VISIBLE || targetAlpha == 0f) return;

		targetAlpha = 0f;
		if (alphaAnimator != null) {
			alphaAnimator.cancel();
		}
		// Starting from getAlpha rather than 1 keeps the fade continuous when it interrupts a
		// fade-in.
		alphaAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), targetAlpha);
		if (alphaAnimator != null) {
			alphaAnimator.setInterpolator(accelerateInterpolator);
			alphaAnimator.setDuration(100);
			alphaAnimator.addListener(new ToastHideListener(this));
		}
		if (alphaAnimator != null) {
			alphaAnimator.start();
		}
	}

}
