/*
 * Draws a solid-colored overlay with a transparent round hole, so whatever lies behind the view
 * shows through a circle. onSizeChanged renders the mask into a bitmap once per size change: it
 * paints the background color, then erases a circle with a CLEAR transfer-mode paint. onDraw only
 * copies that bitmap, so drawing stays cheap, and nothing is drawn before the first size change.
 */
package com.brivirel.scanner.getpremium.flexible;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ColorResources;

public final class RoundMaskedView extends View {

  private final Paint clearPaint;
  private final int backgroundColor;
  private Bitmap maskBitmap;

  public RoundMaskedView(@NotNull Context context) {
    this(context, null);
  }

  public RoundMaskedView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);
    Paint paint = new Paint(1);
    // CLEAR makes the pixels it touches fully transparent instead of painting over them, which is
    // how the circle is cut out.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    clearPaint = paint;
    // The color is read once at construction, so each mask rebuild reuses it without another
    // resource lookup.
    backgroundColor = ColorResources.getColor(getResources(), 2131099812);
  }

  // Builds a mask filled with the background color and a transparent circle cut out of it.
  @Override
  protected final void onSizeChanged(int i, int i2, int i3, int i4) {
    super.onSizeChanged(i, i2, i3, i4);
    int measuredWidth = getMeasuredWidth();
    float measuredWidth2 = ((float) measuredWidth) / 2.0f;
    int measuredHeight = getMeasuredHeight();
    float measuredHeight2 = ((float) measuredHeight) / 2.0f;
    // The radius is the larger half-dimension. For 200x100, the center is (100,50) and the radius
    // 100 reaches the left and right edges and overflows top and bottom. The corners, about 111.8
    // from the center, keep the color.
    float max = Math.max(measuredWidth2, measuredHeight2);
    // Bitmap.createBitmap rejects a non-positive width or height, so a zero measured size makes
    // this call throw.
    Bitmap createBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
    if (createBitmap != null) {
      Canvas canvas = new Canvas(createBitmap);
      canvas.drawColor(backgroundColor);
      canvas.drawCircle(measuredWidth2, measuredHeight2, max, clearPaint);
    } else {
      createBitmap = null;
    }
    maskBitmap = createBitmap;
  }

  @Override
  protected final void onDraw(@NotNull Canvas canvas) {
    super.onDraw(canvas);
    Bitmap bitmap = maskBitmap;
    // The mask stays null until the first onSizeChanged; until then only the default view drawing
    // appears.
    if (bitmap != null) {
      canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
    }
  }
}
