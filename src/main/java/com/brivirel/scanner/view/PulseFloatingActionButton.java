/*
 * Makes a floating action button pulse while it is visible by scaling it down and back in an
 * endless loop. When it is hidden, the pulse stops and the button returns to full size.
 */
package com.brivirel.scanner.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PulseFloatingActionButton extends FloatingActionButton {

	/**
	 * Null until the button first becomes visible, then replaced with a new animator each time it
	 * does.
	 */
	private ObjectAnimator pulseAnimator;

	public PulseFloatingActionButton(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defaultsMask, final DefaultConstructorMarker marker) {
		// Bit 2 of defaultsMask drops attrs, and bit 4 resets defStyleAttr to 0.
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	public PulseFloatingActionButton(@NotNull final Context context) {
		this(context, null);
	}

	public PulseFloatingActionButton(@NotNull final Context context, @Nullable final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PulseFloatingActionButton(@NotNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected final void onVisibilityChanged(@Nullable final View changedView, final int visibility) {
		if (visibility == View.VISIBLE) {
			if (pulseAnimator != null) {
				// Any earlier pulse is cancelled and the scale is reset to 1, so the new animation
				// starts from full size and not from wherever the last one stopped.
				pulseAnimator.cancel();
			}
			setScaleX(1f);
			setScaleY(1f);
			// Scale goes from the reset value of 1 down to 1 - 0.4 = 0.6. With REVERSE and 700 ms,
			// each cycle shrinks for 700 ms, then grows back for 700 ms, repeating forever.
			final PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f - .4f);
			final PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f - .4f);
			pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY);
			if (pulseAnimator != null) {
				pulseAnimator.setDuration(700);
				pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
				pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
			}
			if (pulseAnimator != null) {
				pulseAnimator.start();
			}
		} else {
			if (pulseAnimator != null) {
				pulseAnimator.cancel();
			}
			// Reset after cancelling so a hidden button is not left partly shrunk when it next
			// appears.
			setScaleX(1f);
			setScaleY(1f);
		}
	}

}
