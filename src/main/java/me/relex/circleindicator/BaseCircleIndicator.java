/*
 * Draws a row or column of small indicator views, one per page, and highlights the one at the
 * current position. The constructor reads sizes, drawables, animators, orientation and gravity
 * from XML attributes and fills in defaults. updateIndicators then builds or trims the child views
 * and snaps every child to its final selected or unselected look, and setCurrentPosition later
 * animates the change from the old position to the new one. currentPosition is shared state that
 * both methods write and that page listeners and the data observer read.
 */
package me.relex.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.brivirel.scanner.library.helper.ModeInterpolator;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

abstract public class BaseCircleIndicator extends LinearLayout {

  public final int selectedDrawable;
  public final int unselectedDrawable;

  public int itemMargin = -1;
  public int itemWidth = -1;
  public int itemHeight = -1;
  /**
   * -1 means no indicator is selected yet, which makes the first setCurrentPosition skip
   * deselecting a previous view.
   */
  public int currentPosition = -1;

  /**
   * Each pair handles one look: the In animator plays when the selection moves, while the Reset
   * copy runs with duration 0 so that updateIndicators can apply the end state instantly.
   */
  public final Animator selectedInAnimator;
  public final Animator selectedResetAnimator;

  public final Animator unselectedInAnimator;
  public final Animator unselectedResetAnimator;

  public BaseCircleIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);

    int orientation = LinearLayout.HORIZONTAL;
    int gravity = Gravity.CENTER;

    int animatorResId = AnimatorResources.scale_with_alpha;
    int animatorReverseResId = 0;

    int indicatorBackgroundResId = R.drawable.white_radius;
    int indicatorUnselectedBackgroundResId = indicatorBackgroundResId;

    if (attrs == null) {
      itemWidth = itemHeight = itemMargin = -1;
    } else {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseCircleIndicator);
      itemWidth = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_width, -1);
      itemHeight = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_height, -1);
      itemMargin = typedArray.getDimensionPixelSize(R.styleable.BaseCircleIndicator_ci_margin, -1);

      animatorResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator, AnimatorResources.scale_with_alpha);
      animatorReverseResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_animator_reverse, 0);
      indicatorBackgroundResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable, R.drawable.white_radius);
      indicatorUnselectedBackgroundResId = typedArray.getResourceId(R.styleable.BaseCircleIndicator_ci_drawable_unselected,
          indicatorBackgroundResId);

      // A missing attribute yields -1 here, which the setOrientation and setGravity calls below
      // turn into horizontal and centered.
      orientation = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_orientation, -1);
      gravity = typedArray.getInt(R.styleable.BaseCircleIndicator_ci_gravity, -1);

      typedArray.recycle();
    }

    // Converts 5dp to pixels and adds 0.5 before truncating to int; at density 1.5 this is 7.5 +
    // 0.5, giving 8 pixels, and at density 2 it is 10.5, giving 10.
    int defaultTypedValue = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) + 0.5f);
    itemWidth = itemWidth < 0 ? defaultTypedValue : itemWidth;
    itemHeight = itemHeight < 0 ? defaultTypedValue : itemHeight;
    itemMargin = itemMargin < 0 ? defaultTypedValue : itemMargin;

    selectedInAnimator = AnimatorInflater.loadAnimator(getContext(), animatorResId);

    selectedResetAnimator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
    selectedResetAnimator.setDuration(0);

    // Without a reverse animator, the unselected animators inflate the forward animator resource
    // and are given a ModeInterpolator(2); with a reverse animator, that resource is used as
    // inflated.
    unselectedInAnimator = animatorReverseResId == 0 ? AnimatorInflater.loadAnimator(getContext(), animatorResId) :
        AnimatorInflater.loadAnimator(getContext(), animatorReverseResId);
    if (animatorReverseResId == 0) {
      unselectedInAnimator.setInterpolator(new ModeInterpolator(2));
    }

    unselectedResetAnimator = animatorReverseResId == 0 ? AnimatorInflater.loadAnimator(getContext(), animatorResId) :
        AnimatorInflater.loadAnimator(getContext(), animatorReverseResId);
    if (animatorReverseResId == 0) {
      unselectedResetAnimator.setInterpolator(new ModeInterpolator(2));
    }
    unselectedResetAnimator.setDuration(0);

    // A zero id falls back: the selected drawable to white_radius and the unselected one to the
    // selected id.
    selectedDrawable = indicatorBackgroundResId != 0 ? indicatorBackgroundResId : R.drawable.white_radius;
    unselectedDrawable = indicatorUnselectedBackgroundResId != 0 ? indicatorUnselectedBackgroundResId : indicatorBackgroundResId;

    setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);
    setGravity(gravity >= 0 ? gravity : Gravity.CENTER);

    // In the layout editor this draws three indicators with the second one selected, so the
    // preview shows indicators.
    if (isInEditMode()) {
      updateIndicators(3, 1);
    }

  }

  public final void setCurrentPosition(int currentPosition) {
    if (this.currentPosition == currentPosition) {
      return;
    }

    // Running animations are ended first so their views reach their final state before the
    // animators are retargeted to other views.
    if (unselectedInAnimator.isRunning()) {
      unselectedInAnimator.end();
      unselectedInAnimator.cancel();
    }

    if (selectedInAnimator.isRunning()) {
      selectedInAnimator.end();
      selectedInAnimator.cancel();
    }

    if (this.currentPosition >= 0) {
      // getChildAt returns null for an index outside the children, so an out-of-range position
      // changes no view but is still stored at the end.
      View currentIndicator = getChildAt(this.currentPosition);

      if (currentIndicator != null) {
        currentIndicator.setBackgroundResource(unselectedDrawable);
        unselectedInAnimator.setTarget(currentIndicator);
        unselectedInAnimator.start();
      }
    }

    View selectedIndicator = getChildAt(currentPosition);
    if (selectedIndicator != null) {
      selectedIndicator.setBackgroundResource(selectedDrawable);
      selectedInAnimator.setTarget(selectedIndicator);
      selectedInAnimator.start();
    }

    this.currentPosition = currentPosition;
  }

  public final void updateIndicators(int count, int currentPosition) {
    if (selectedResetAnimator.isRunning()) {
      selectedResetAnimator.end();
      selectedResetAnimator.cancel();
    }

    if (unselectedResetAnimator.isRunning()) {
      unselectedResetAnimator.end();
      unselectedResetAnimator.cancel();
    }

    int childCount = getChildCount();
    if (count < childCount) {
      // For example, a count of 2 with 5 children removes the last 3, and a count of 5 with 3
      // children adds 2 new views.
      removeViews(count, childCount - count);
    } else if (count > childCount) {
      int orientation = getOrientation();
      int addCount = count - childCount;
      for (int i = 0; i < addCount; i++) {
        View indicator = new View(getContext());
        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        if (orientation == HORIZONTAL) {
          // Margins go only on the layout axis, and only views created here get them, so existing
          // children keep their old sizes and margins if the fields or the orientation change.
          layoutParams.leftMargin = itemMargin;
          layoutParams.rightMargin = itemMargin;
        } else {
          layoutParams.topMargin = itemMargin;
          layoutParams.bottomMargin = itemMargin;
        }
        addView(indicator, layoutParams);
      }
    }

    for (int i = 0; i < count; i++) {
      View indicator = getChildAt(i);
      if (currentPosition == i) {
        indicator.setBackgroundResource(selectedDrawable);
        selectedResetAnimator.setTarget(indicator);
        // Starting and then at once ending the zero-duration animator applies its final values to
        // this view with no visible motion.
        selectedResetAnimator.start();
        selectedResetAnimator.end();
      } else {
        indicator.setBackgroundResource(unselectedDrawable);
        unselectedResetAnimator.setTarget(indicator);
        unselectedResetAnimator.start();
        unselectedResetAnimator.end();
      }
    }

    this.currentPosition = currentPosition;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    // Each touch is reported to DetectTouchUtils.viewOnTouch with this view and the package name
    // before normal dispatch, and the dispatch result is returned unchanged.
    DetectTouchUtils.viewOnTouch("me.relex.circleindicator", this, motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (1 == 0) {
      setMeasuredDimension(0, 0);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
