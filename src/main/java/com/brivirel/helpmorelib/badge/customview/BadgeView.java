package com.brivirel.helpmorelib.badge.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.DebugLog;
import unnamed.ViewIdGenerator;

/**
 * Badge drawn over a corner or the center of a host view.
 */
public class BadgeView extends AppCompatTextView {

  /**
   * Константа, обозначающая верхнюю левую позицию
   * (угол, в котором отображается бадж).
   */
  private static final int POSITION_TOP_LEFT = 1;
  /**
   * Константа, обозначающая верхнюю правую позицию
   * (угол, в котором отображается бадж).
   */
  private static final int POSITION_TOP_RIGHT = 2;
  /**
   * Константа, обозначающая нижнюю левую позицию
   * (угол, в котором отображается бадж).
   */
  private static final int POSITION_BOTTOM_LEFT = 3;
  /**
   * Константа, обозначающая нижнюю правую позицию
   * (угол, в котором отображается бадж).
   */
  private static final int POSITION_BOTTOM_RIGHT = 4;
  /**
   * Константа, обозначающая центральную позицию
   * (угол, в котором отображается бадж).
   */
  private static final int POSITION_CENTER = 5;
  /**
   * Цвет бэкграунда бейджа по умолчанию.
   */
  private static final int defaultBadgeColor = Color.parseColor("#CCFF0000");
  /**
   * Применяемая фигура бэкграунда
   */
  private ShapeDrawable shapeBackground;
  /**
   * Применяемый битмап
   */
  private BitmapDrawable bitmapBackground;
  private Context context;
  private View target;

  private int badgePosition;
  /**Задает горизонтальный отступ бейджа от границы контейнера
   *Или от границы View target*/
  private int horizontalMargin;
  /**Задает вертикальный отступ бейджа от границы контейнера
   *Или от границы View target*/
  private int verticalMargin;
  /**
   * Кастомный размер бейджа
   */
  private Point customSize = null;
  private int badgeColor;
  private boolean showText = true;
  private int backgroundResId = -1;
  private Animation showAnimation;
  private Animation hideAnimation;
  /**
   * Обозначает, видим ли бейдж
   */
  private boolean shown;
  private FrameLayout container;

  public BadgeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BadgeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    DebugLog.log("init");

    this.context = context;
    target = null;

    // apply defaults
    badgePosition = POSITION_TOP_RIGHT;
    // 5dp converted to pixels and truncated, e.g. 10 px at density 2.0.
    horizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    verticalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    badgeColor = defaultBadgeColor;

    setTypeface(Typeface.DEFAULT_BOLD);
    int paddingPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    setPadding(paddingPixels, 0, paddingPixels, 0);
    setTextColor(Color.WHITE);

    showAnimation = new AlphaAnimation(0, 1);
    showAnimation.setInterpolator(new DecelerateInterpolator());
    showAnimation.setDuration(2000);

    hideAnimation = new AlphaAnimation(1, 0);
    hideAnimation.setInterpolator(new AccelerateInterpolator());
    hideAnimation.setDuration(2000);

    if (showText) {

      // Text already set (e.g. from XML) is kept; only empty text becomes "!".
      if (TextUtils.isEmpty(getText())) {
        setText("!");
      }

    }

    if (!showText) {
      setText("");
    }

    shown = false;

    // target was just set to null, so construction always ends in show(): the badge fades in over
    // 2 s.
    if (target != null) {
      applyTo(target);
    } else {
      show(showAnimation);
    }
  }

  /**
   * Оборачивает target в контейнер, в котором будет показываться бейдж
   */
  private void applyTo(View target) {
    DebugLog.log("applyTo");
    ViewGroup.LayoutParams lp = target.getLayoutParams();
    ViewParent parent = target.getParent();
    // The container takes over the target's id and layout params, so lookups and layout rules that
    // named the target now find the container. The target gets a fresh id so the two ids do not
    // clash.
    int initialTargetId = target.getId();

    target.setId(ViewIdGenerator.generate());

    container = new FrameLayout(context);

    container.setId(initialTargetId);

    container.setLayoutParams(lp);

    ViewGroup group = (ViewGroup) parent;
    // The container replaces the target at the same child index. With no parent, the container is
    // left unattached.
    if (group != null) {
      int index = group.indexOfChild(target);
      group.removeView(target);
      group.addView(container, index, lp);
    }

    // FrameLayout draws children in index order, so the badge at index 1 is drawn over the target
    // at index 0.
    container.addView(target, 0);


    // Stays hidden until show() makes it visible.
    this.setVisibility(GONE);

    container.addView(this, 1);

    int currentApiVersion = android.os.Build.VERSION.SDK_INT;
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );

    params.gravity = Gravity.CENTER;
  }

  /**
   * Показывает бейдж с заданной анимацией, подставляя фон, если он еще не задан
   */
  private void show(Animation animation) {
    DebugLog.log("show");
    // A background is picked only once: shape, then bitmap, then resource id, then the default
    // shape. After that, later background or color setters apply their own background directly.
    if (getBackground() == null) {
      if (shapeBackground != null) {
        setBackgroundDrawable(shapeBackground);
      } else if (bitmapBackground != null) {
        setBackgroundDrawable(bitmapBackground);
      } else if (backgroundResId != -1) {
        setBackgroundResource(backgroundResId);
      } else {
        setBackgroundDrawable(getDefaultBackground());
      }
    }
    applyLayoutParams();
    startAnimation(animation);
    setVisibility(VISIBLE);
    shown = true;
  }

  /**
   * Задает размер, позицию и отступы бейджа
   */
  private void applyLayoutParams() {
    // Sizes and margins take effect only here.
    DebugLog.log("applyLayoutParams");
    FrameLayout.LayoutParams params;
    if (customSize != null) {
      // customSize is in pixels, x is the width and y is the height.
      params = new FrameLayout.LayoutParams(customSize.x, customSize.y);
    } else {
      params = new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );
    }

    setGravity(Gravity.CENTER);

    // Margins go only on the two sides that touch the chosen corner. Any value other than the five
    // positions leaves gravity unset and all margins at zero.
    switch (badgePosition) {
      case POSITION_TOP_LEFT:
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setMargins(horizontalMargin, verticalMargin, 0, 0);
        break;
      case POSITION_TOP_RIGHT:
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.setMargins(0, verticalMargin, horizontalMargin, 0);
        break;
      case POSITION_BOTTOM_LEFT:
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.setMargins(horizontalMargin, 0, 0, verticalMargin);
        break;
      case POSITION_BOTTOM_RIGHT:
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.setMargins(0, 0, horizontalMargin, verticalMargin);
        break;
      case POSITION_CENTER:
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);
        break;
      default:
        break;
    }

    setLayoutParams(params);
  }

  public View getContainer() {
    return container;
  }

  private void reapplyLayoutParams() {
    ViewParent parent = getParent();
    if (parent == null || parent instanceof FrameLayout) {
      applyLayoutParams();
    }
  }

  private ShapeDrawable getDefaultBackground() {
    int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

    // RoundRectShape takes an x and y radius per corner, clockwise from top-left, hence 8 values,
    // all 8dp here.
    float[] outerRadius = new float[8];
    outerRadius[0] = radius;  // top-left
    outerRadius[1] = radius;
    outerRadius[2] = radius;  // top-right
    outerRadius[3] = radius;
    outerRadius[4] = radius;  // bottom-right
    outerRadius[5] = radius;
    outerRadius[6] = radius;  // bottom-left
    outerRadius[7] = radius;
    RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
    ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
    drawable.getPaint().setColor(badgeColor);
    return drawable;
  }

  /**
   * Вернет view, на которой отображается бейдж
   *
   * @return View
   */
  public View getTarget() {
    return target;
  }

  /**
   * Отображается ли данный бейдж (данная View) в данный момент
   *
   * @return true - если да, иначе - false
   */
  @Override
  public boolean isShown() {
    // Reports this badge's own flag, not the visibility of the view and its ancestors as
    // View.isShown does.
    return shown;
  }

  /**
   * Возвращает позицию бейджа
   *
   * @return Позиция бейджа
   */
  public int getBadgePosition() {
    return badgePosition;
  }

  /**
   * Устанавливает позицию бейджа
   *
   * @param layoutPosition Допустимые значения: POSITION_CENTER, POSITION_TOP_LEFT, POSITION_TOP_RIGHT, POSITION_BOTTOM_LEFT, POSITION_BOTTOM_RIGHT
   */
  public void setBadgePosition(int layoutPosition) {
    this.badgePosition = layoutPosition;
    reapplyLayoutParams();
  }

  /**
   * Возвращает горизонтальный отступ бейджа
   *
   * @return Горизонтальный отступ бейджа
   */
  public int getHorizontalBadgeMargin() {
    return horizontalMargin;
  }

  public int getVerticalBadgeMargin() {
    return verticalMargin;
  }

  /**
   * Устанавливает горизонтальный и вертикальный отступы бейджа
   *
   * @param badgeMargin отступ для обоих направлений
   */
  public void setBadgeMargin(int badgeMargin) {
    // Pixels for both axes; applied at once unless the parent is not a frame layout.
    this.horizontalMargin = badgeMargin;
    this.verticalMargin = badgeMargin;
    reapplyLayoutParams();
  }

  public int getBadgeBackgroundColor() {
    return badgeColor;
  }

  public void setBadgeBackgroundColor(int badgeColor) {
    this.badgeColor = badgeColor;
    // The rebuilt shape is applied as the background at once.
    this.shapeBackground = getDefaultBackground();
    setBackgroundDrawable(shapeBackground);
  }

  /**
   * Overloads View.setBackground: a BitmapDrawable argument is stored and set as the background
   * at once.
   */
  public void setBackground(BitmapDrawable badgeBackground) {
    this.bitmapBackground = badgeBackground;
    setBackgroundDrawable(badgeBackground);
  }

  /**
   * Applied at once. -1 means none.
   */
  public void setBackground(int drawable) {
    this.backgroundResId = drawable;
    if (drawable != -1) {
      setBackgroundResource(drawable);
    }
  }
}
