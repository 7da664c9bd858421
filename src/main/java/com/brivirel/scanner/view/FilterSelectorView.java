/*
 * Draws a base drawable across the whole view and a second drawable clipped to a circle centred in
 * the view, and animates that circle's radius to grow or shrink depending on the selected state.
 * onMeasure sizes both drawables to the measured bounds and records the centre. startAnimation
 * reads the measured size to pick radii and duration, and draw clips with the current radius. A
 * start requested before the view has a size is remembered and replayed from onSizeChanged. The
 * radius field is the state the animation and drawing share.
 */
package com.brivirel.scanner.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ConstructorMarker;
import unnamed.FilterSelectorViewCompanion;
import unnamed.RevealEndListener;
import unnamed.RevealUpdateListener;
import unnamed.ScannerStyleable;

public final class FilterSelectorView extends View {

	private static final long ANIMATION_DURATION_SHORT = 150;
	private static final long ANIMATION_DURATION_LONG = ANIMATION_DURATION_SHORT * 2;

	private final Interpolator interpolator = new DecelerateInterpolator();
	private final PointF center = new PointF();
	private final Path clipPath = new Path();

	private ValueAnimator animator;

	@Nullable
	private Drawable baseDrawable;
	@Nullable
	private Drawable revealDrawable;
	/**
	 * Current clip radius read by draw. It is 0 until an animation or setRadius assigns it, so
	 * nothing of the reveal drawable shows before then.
	 */
	private float radius;
	/**
	 * Set when startAnimation is called while either measured dimension is zero, then cleared and
	 * acted on in onSizeChanged once the view has a size.
	 */
	private boolean pendingStart;

	static {
		new FilterSelectorViewCompanion((byte) 0);
	}

	/**
	 * Writes the radius without invalidating, so a redraw must be requested separately for the
	 * change to appear.
	 */
	public static final void setRadius(final FilterSelectorView view, final float radius) {
		view.radius = radius;
	}

	public FilterSelectorView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defaultsMask, final ConstructorMarker marker) {
		// Bit 2 of defaultsMask replaces attrs with null, and bit 4 replaces defStyleAttr with 0,
		// before delegating.
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	public FilterSelectorView(@NotNull final Context context) {
		this(context, null);
	}

	public FilterSelectorView(@NotNull final Context context, @Nullable final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FilterSelectorView(@NotNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (attrs != null) {
			// Attribute index 1 supplies the base drawable and index 0 the reveal drawable.
			// recycle runs in finally, so the TypedArray is released even if reading a drawable
			// throws.
			final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ScannerStyleable.FilterSelectorView, 0, 0);
			try {
				baseDrawable = a.getDrawable(1);
				revealDrawable = a.getDrawable(0);
			} finally {
				a.recycle();
			}
		}
	}

	@Override
	protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (baseDrawable != null) {
			baseDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
		}
		if (revealDrawable != null) {
			revealDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
		}
		center.set((float) getMeasuredWidth() / 2f, (float) getMeasuredHeight() / 2f);
	}

	@Override
	protected final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (pendingStart) {
			pendingStart = false;
			startAnimation();
		}
	}

	public final void startAnimation() {
		if (getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
			pendingStart = true;
			return;
		}
		// Any running animator is cancelled and dropped before a new one is built, so only one
		// drives the radius at a time.
		cancelAnimation();
		// For a 300×200 view that is selected, the radius runs from 300/3 = 100 up to 300 over 300
		// ms and the end listener receives 300. Unselected, it runs from 300 down to 100 over 150
		// ms and the end listener receives 0.
		radius = getStartAnimationRadius();

		final ValueAnimator animator = ObjectAnimator.ofFloat(radius, getEndAnimationRadius());
		animator.setDuration(getDuration());
		animator.setInterpolator(interpolator);
		animator.addUpdateListener(new RevealUpdateListener(this));
		animator.addListener(new RevealEndListener(this, getEndRadius()));
		animator.start();
		this.animator = animator;
	}

	private float getStartAnimationRadius() {
		// A radius equal to the longer side always reaches the corners from the centre, because
		// the half-diagonal is shorter than that side.
		float maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());

		if (isSelected()) {
			maxSize /= 3f;
		}

		return maxSize;
	}

	private float getEndAnimationRadius() {
		float maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());

		if (!isSelected()) {
			maxSize /= 3f;
		}

		return maxSize;
	}

	private float getEndRadius() {
		float maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
		// Radius handed to the end listener: the full longer side when selected, 0 otherwise. When
		// unselected this differs from the animated end value, which is a third of the side.
		return isSelected() ? maxSize : 0;
	}

	private long getDuration() {
		return isSelected() ? ANIMATION_DURATION_LONG : ANIMATION_DURATION_SHORT;
	}

	private void cancelAnimation() {
		if (animator == null) return;

		if (animator != null) {
			animator.cancel();
			animator.removeAllListeners();
		}

		animator = null;
	}

	@Override
	public final void draw(@NotNull final Canvas canvas) {
		super.draw(canvas);
		if (baseDrawable != null) {
			baseDrawable.draw(canvas);
		}
		clipPath.reset();
		clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
		// The save count lets restoreToCount remove the circular clip, so drawing after this
		// method is not clipped.
		final int i = canvas.save();
		canvas.clipPath(clipPath);
		if (revealDrawable != null) {
			revealDrawable.draw(canvas);
		}
		canvas.restoreToCount(i);
	}

}
