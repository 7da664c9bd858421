// Stand-in for the colour picker library's ColorPickerView (com.github.dhaval2404:colorpicker, JitPack only): a small plain picker in the colour chooser's layout. It draws a palette over its area, the hues across, lighter to darker down; a finger's touch (down and move) sets its colour to the one under the finger and marks that spot. It keeps the colour the chooser's buttons set and read (the chooser opens at the last own colour).
package com.github.dhaval2404.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private int color;
    private Bitmap palette;
    private float markX = -1f;
    private float markY;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        markX = -1f;
        invalidate();
    }

    /** The palette's colour at (x, y), a point inside the view: the hue goes across; from white at the top through the full hue halfway to black at the bottom. */
    private int colorAt(float x, float y) {
        float across = x / Math.max(1, getWidth() - 1);
        float down = y / Math.max(1, getHeight() - 1);
        float saturation = Math.min(1f, down * 2f);
        float value = Math.min(1f, 2f - down * 2f);
        return Color.HSVToColor(new float[] {across * 360f, saturation, value});
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width <= 0 || height <= 0) return;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) pixels[y * width + x] = colorAt(x, y);
        }
        palette = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (palette != null) canvas.drawBitmap(palette, 0f, 0f, null);
        if (markX < 0f) return;
        float radius = 8 * getResources().getDisplayMetrics().density;
        markPaint.setColor(Color.WHITE);
        canvas.drawCircle(markX, markY, radius, markPaint);
        markPaint.setColor(Color.BLACK);
        canvas.drawCircle(markX, markY, radius + markPaint.getStrokeWidth(), markPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return action == MotionEvent.ACTION_UP;
        markX = Math.max(0f, Math.min(getWidth() - 1, event.getX()));
        markY = Math.max(0f, Math.min(getHeight() - 1, event.getY()));
        color = colorAt(markX, markY);
        invalidate();
        return true;
    }
}
