/*
 * Draws a grid, a QR target square with its prompt, or animated document outlines.
 * setDocumentBounds checks incoming corner arrays, splits them into targetBounds, and starts a 350
 * ms ValueAnimator whose updates go to a PathAnimatorUpdateListener holding this view. onDraw
 * paints boundsPath, innerPath and the corners in animatedBounds. onSizeChanged must run before
 * drawing, since it computes the grid cells, the QR square and defaultCorners. detectMode picks
 * the drawing branch.
 */
package com.brivirel.scanner.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.Nullable;

public final class MultiDocumentBoundsView extends View {

    public final Paint cornerPaint = new Paint();
    public final Paint outPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Path boundsPath = new Path();
    public final Path innerPath = new Path();
    public final Paint debugTextPaint = new Paint();
    public final int activeFillColor;
    public final int outFillColor;

    public final Paint qrStrokePaint = new Paint();
    public final Paint qrFillPaint = new Paint();
    public final Paint qrTextPaint = new Paint();
    public final Paint gridPaint = new Paint();
    public final Lazy cornerRadiusLazy;
    public final Lazy cornerQRRadiusLazy;
    public final Lazy textQRSizeLazy;
    public final Lazy textQRMarginLazy;
    /**
     * Each list holds float[8] quads as x,y pairs ordered top-left, top-right, bottom-right,
     * bottom-left, which matches defaultCorners and the debug labels.
     */
    public final ArrayList targetBounds = new ArrayList();
    public final ArrayList startBounds = new ArrayList();
    public final ArrayList endBounds = new ArrayList();
    public final ArrayList animatedBounds = new ArrayList();
    public boolean debugMode;
    public boolean autoDetection;
    public boolean showCorner;
    public boolean modeWithoutBoundsDetection;
    public boolean activeDetection;
    /**
     * onDraw draws bounds only while this is true. Within this class it is cleared only when
     * setDocumentBounds ends with no points.
     */
    public boolean animating;
    public ValueAnimator animator;
    /**
     * Stays all zeros until onSizeChanged replaces it with the full view rectangle.
     */
    public float[] defaultCorners = new float[8];
    public boolean gridMode;
    public int cellWidth;
    public int cellHeight;
    public int gridOffsetX;
    public int gridOffsetY;
    public float qrSize;
    public float qrTop;
    public float qrLeft;
    public DetectPagesTabMode detectMode;
    public int cellSize;
    public int rows;


    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();

    public final PathAnimatorUpdateListener animatorUpdateListener = new PathAnimatorUpdateListener(this);

    private float getTextQRSize() {
        return ((Number) this.textQRSizeLazy.getValue()).floatValue();
    }

    private float getTextQRMargin() {
        return ((Number) this.textQRMarginLazy.getValue()).floatValue();
    }

    public MultiDocumentBoundsView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        Paint borderPaint = new Paint();
        ContextCompat.getColor(context, ColorResources.transparentColor);
        this.activeFillColor = ContextCompat.getColor(context, ColorResources.activeFill);
        ContextCompat.getColor(context, ColorResources.transparentColor);
        this.outFillColor = ContextCompat.getColor(context, ColorResources.outFill);
        this.cornerRadiusLazy = LazyKt.lazy(MultiDocumentBoundsView$cornerRadius$2.INSTANCE);
        this.cornerQRRadiusLazy = LazyKt.lazy(MultiDocumentBoundsView$cornerQRRadius$2.INSTANCE);
        this.textQRSizeLazy = LazyKt.lazy(MultiDocumentBoundsView$textQRSize$2.INSTANCE);
        this.textQRMarginLazy = LazyKt.lazy(MultiDocumentBoundsView$textQRMargin$2.INSTANCE);
        float defaultStrokeWidth = com.google.crypto.tink.internal.u.break_(2);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.cornerPaint.setAntiAlias(true);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.outPaint.setAntiAlias(true);
        this.outPaint.setStyle(Paint.Style.FILL);
        this.outPaint.setColor(ContextCompat.getColor(context, ColorResources.outFill));
        this.qrStrokePaint.setAntiAlias(true);
        this.qrStrokePaint.setStyle(Paint.Style.STROKE);
        this.qrStrokePaint.setStrokeWidth(defaultStrokeWidth);
        this.qrStrokePaint.setColor(ContextCompat.getColor(context, ColorResources.qrStroke));
        this.qrFillPaint.setAntiAlias(true);
        this.qrFillPaint.setStyle(Paint.Style.FILL);
        this.qrFillPaint.setColor(ContextCompat.getColor(context, ColorResources.qrFill));
        this.qrTextPaint.setAntiAlias(true);
        this.qrTextPaint.setColor(Color.WHITE);
        this.qrTextPaint.setTextSize(this.getTextQRSize());
        this.qrTextPaint.setTextAlign(Paint.Align.CENTER);
        this.debugTextPaint.setAntiAlias(true);
        this.debugTextPaint.setColor(Color.BLACK);
        this.debugTextPaint.setTextSize(40.0F);
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setStrokeWidth(1.0F);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(ContextCompat.getColor(context, ColorResources.gridColor));
        // Without attrs, fillPaint and cornerPaint keep Paint's default color. setDocumentBounds
        // may later recolor fillPaint, but never cornerPaint.
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, StyleableResources.DocumentBoundsDetectionCameraView, 0, 0);
            try {
                int defaultStrokeColor = ContextCompat.getColor(context, ColorResources.activeBounds);
                borderPaint.setColor(arr.getColor(StyleableResources.DocumentBoundsDetectionCameraView_borderColor, defaultStrokeColor));
                borderPaint.setStrokeWidth(arr.getDimension(StyleableResources.DocumentBoundsDetectionCameraView_borderWidth, defaultStrokeWidth));
                // The border falls back to the activeBounds color and the fill to activeFill.
                // cornerPaint reuses the border color.
                this.fillPaint.setColor(arr.getColor(StyleableResources.DocumentBoundsDetectionCameraView_fillColor, this.activeFillColor));
                this.cornerPaint.setColor(arr.getColor(StyleableResources.DocumentBoundsDetectionCameraView_borderColor, defaultStrokeColor));
            } finally {
                arr.recycle();
            }
        }
    }

    private float getCornerRadius() {
        return ((Number) this.cornerRadiusLazy.getValue()).floatValue();
    }

    private float getCornerQRRadius() {
        return ((Number) this.cornerQRRadiusLazy.getValue()).floatValue();
    }

    public final void setDocumentBounds(final float[] bounds) {
        // Accepts null, one quad (8 values) or two quads (16 values). Any other length throws
        // before any state changes.
        if (bounds != null && bounds.length != 8 && bounds.length != 16) {
            throw new IllegalArgumentException("Document bounds have to have 4 points (8 values) or 8 point (16 values) or be a null".toString());
        }
        float[] points = bounds;
        // Bounds are used only with auto detection on and the no-detection mode off. Otherwise
        // points becomes null and drawing of the bounds stops.
        if (this.autoDetection && !this.modeWithoutBoundsDetection) {
            // The argument is ignored in this case, null included. After a 1080x1920 layout the
            // target becomes (0,0),(1080,0),(1080,1920),(0,1920).
            if (!this.showCorner) {
                this.fillPaint.setColor(this.activeFillColor);
                this.outPaint.setColor(this.outFillColor);
                // Without corners the whole view is used as the bounds
                points = this.defaultCorners;
            } else {
                this.fillPaint.setColor(this.activeFillColor);
                this.outPaint.setColor(this.outFillColor);
            }
        } else {
            points = null;
        }

        if (points != null) {
            this.targetBounds.clear();
            // Each group of eight values becomes its own array: with 16 values, values 0-7 form
            // the first quad and 8-15 the second. Copying keeps later edits to the source array
            // out of targetBounds.
            int pointsCount = points.length / 8;
            for (int index = 0; index < pointsCount; ++index) {
                float[] corners = new float[8];
                for (int offset = 0; offset < 8; ++offset) {
                    corners[offset] = points[index * 8 + offset];
                }
                this.targetBounds.add(corners);
            }
        }

        // Any running animation is stopped before a new one starts or the bounds are dropped. As a
        // result, two animators started here never run at once.
        if (this.animator != null) {
            this.animator.cancel();
        }

        // With no points, targetBounds keeps its old quads. The redraw then shows only the grid or
        // QR parts, because onDraw skips bounds when animating is false.
        if (points == null) {
            this.animating = false;
            this.invalidate();
            return;
        }

        // While an animation is running, the new one starts from animatedBounds, the quads onDraw
        // is currently drawing. The lists copy array references, not the arrays themselves.
        ArrayList source = this.animating ? this.animatedBounds : this.targetBounds;
        this.startBounds.clear();
        this.startBounds.addAll(source);
        this.endBounds.clear();
        this.endBounds.addAll(this.targetBounds);
        this.animating = true;
        // Runs from 0 to 1 over 350 ms with deceleration and calls animatorUpdateListener on each
        // frame.
        ValueAnimator newAnimator = ValueAnimator
                .ofFloat(0.0F, 1.0F)
                .setDuration(350L);
        newAnimator.addUpdateListener(this.animatorUpdateListener);
        newAnimator.setInterpolator(this.interpolator);
        this.animator = newAnimator;
        newAnimator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // BusinessCard takes precedence over gridMode. Its cells are square: with width 1080,
        // cellSize is 108, so vertical lines fall at 108 up to 1080 and horizontal lines every 108
        // px for rows lines.
        if (this.detectMode == DetectPagesTabMode.BusinessCard) {
            for(int i = 1; i < 11; ++i) {
                float x = (float)(i * this.cellSize);
                canvas.drawLine(x, 0.0F, x, (float)canvas.getHeight(), this.gridPaint);
            }
            for(int i = 1; i <= this.rows; ++i) {
                float y = (float)(i * this.cellSize);
                canvas.drawLine(0.0F, y, (float)canvas.getWidth(), y, this.gridPaint);
            }
        } else if (this.gridMode) {
            // Draws three lines each way, shifted by the offsets. With zero offset and width 1080,
            // cellWidth is 360 and the lines fall at 360, 720 and 1080.
            for (int i = 1; i < 4; ++i) {
                float x = (float) (this.gridOffsetX + i * this.cellWidth);
                canvas.drawLine(x, 0.0F, x, (float) (canvas.getHeight()), this.gridPaint);
            }


            for (int i = 1; i < 4; ++i) {
                float y = (float) (this.gridOffsetY + i * this.cellHeight);
                canvas.drawLine(0.0F, y, (float) (canvas.getWidth()), y, this.gridPaint);
            }
        }

        if (this.detectMode == DetectPagesTabMode.QRCode) {
            canvas.drawRoundRect(this.qrLeft, this.qrTop, this.qrLeft + this.qrSize, this.qrTop + this.qrSize, this.getCornerQRRadius(), this.getCornerQRRadius(), this.qrStrokePaint);
            // The fill is painted after the stroke over the same rounded square, so it lies over
            // the stroke's inner half.
            canvas.drawRoundRect(this.qrLeft, this.qrTop, this.qrLeft + this.qrSize, this.qrTop + this.qrSize, this.getCornerQRRadius(), this.getCornerQRRadius(), this.qrFillPaint);
            String text = this.getContext().getString(StringResources.point_camera_to_qr);
            float x = this.qrLeft + this.qrSize / 2;
            // ascent() is negative, so subtracting it moves the baseline down by the text's
            // ascent. This puts the top of the text the QR margin below the square.
            float y = this.qrTop + this.qrSize + this.getTextQRMargin() - this.qrTextPaint.ascent();
            canvas.drawText(text, x, y, this.qrTextPaint);
        } else {
            // Outside QR mode nothing below is drawn, corners and debug labels included, unless
            // animating is true.
            if (!this.animating) {
                return;
            }

            canvas.drawPath(this.boundsPath, this.fillPaint);
            canvas.drawPath(this.innerPath, this.outPaint);

            for (Object element : this.animatedBounds) {
                float[] corners = (float[]) element;
                // Circles are drawn only when showCorner is set, one for each x,y pair of every
                // quad.
                if (this.showCorner) {
                    canvas.drawCircle(corners[0], corners[1], this.getCornerRadius(), this.cornerPaint);
                    canvas.drawCircle(corners[2], corners[3], this.getCornerRadius(), this.cornerPaint);
                    canvas.drawCircle(corners[6], corners[7], this.getCornerRadius(), this.cornerPaint);
                    canvas.drawCircle(corners[4], corners[5], this.getCornerRadius(), this.cornerPaint);
                }
            }

            if (!debugMode) return;

            for (Object element : this.animatedBounds) {
                float[] corners = (float[]) element;
                canvas.drawText("1TL", corners[0], corners[1], this.debugTextPaint);
                canvas.drawText("2TR", corners[2], corners[3], this.debugTextPaint);
                canvas.drawText("3BR", corners[4], corners[5], this.debugTextPaint);
                canvas.drawText("4BL", corners[6], corners[7], this.debugTextPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needs a width of at least 10 px, since a smaller width makes cellSize 0 and the next
        // division throws ArithmeticException. For a 1080x2200 view, cellSize is 108 and rows is
        // 20.
        this.cellSize = this.getWidth() / 10;
        this.rows = this.getHeight() / this.cellSize;
        int width = this.getWidth();
        WindowManager display = (WindowManager) this.getContext().getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getDefaultDisplay().getMetrics(displayMetrics);
        // Each offset is half the difference between the view size and the display size, and it is
        // negative when the view is smaller. X uses getMetrics, while Y uses getRealMetrics.
        this.gridOffsetX = (width - displayMetrics.widthPixels) / 2;
        int height = this.getHeight();
        display = (WindowManager) this.getContext().getSystemService("window");
        displayMetrics = new DisplayMetrics();
        display.getDefaultDisplay().getRealMetrics(displayMetrics);
        this.gridOffsetY = (height - displayMetrics.heightPixels) / 2;
        // Each cell is a third of the view less both offsets. For a 2200 px view on a 2400 px real
        // display, gridOffsetY is -100 and cellHeight is 800, so lines fall at 700, 1500 and 2300.
        this.cellWidth = (this.getWidth() - this.gridOffsetX * 2) / 3;
        this.cellHeight = (this.getHeight() - this.gridOffsetY * 2) / 3;
        display = (WindowManager) this.getContext().getSystemService("window");
        displayMetrics = new DisplayMetrics();
        display.getDefaultDisplay().getMetrics(displayMetrics);
        // qrSize is the display width less u.break_(160). The square sits u.break_(80) right of
        // gridOffsetX and u.break_(36) above the vertical center, where getHeight() / 2 is integer
        // division.
        this.qrSize = displayMetrics.widthPixels - com.google.crypto.tink.internal.u.break_(160);
        this.qrLeft = this.gridOffsetX + com.google.crypto.tink.internal.u.break_(80);
        this.qrTop = this.getHeight() / 2 - this.qrSize / 2 - com.google.crypto.tink.internal.u.break_(36);
        // Rebuilt on each size change, but the no-corner target picks it up only on the next
        // setDocumentBounds call.
        this.defaultCorners = new float[]{0.0F, 0.0F, (float)this.getWidth(), 0.0F, (float)this.getWidth(), (float)this.getHeight(), 0.0F, (float)this.getHeight()};
    }

    public final void setGridMode(boolean enabled) {
        this.gridMode = enabled;
        // Calls setDocumentBounds(null), which still animates to the full view when auto detection
        // is on, the no-detection mode is off and corners are hidden.
        if (this.detectMode == DetectPagesTabMode.QRCode) {
            this.setDocumentBounds((float[])null);
        }

    }

    public final boolean getActiveDetection() {
        return this.activeDetection;
    }

    public final boolean getAutoDetection() {
        return this.autoDetection;
    }

    public final boolean getDebugMode() {
        return this.debugMode;
    }

    @Nullable
    public final DetectPagesTabMode getDetectMode() {
        return this.detectMode;
    }

    public final boolean getGridMode() {
        return this.gridMode;
    }

    public final boolean getModeWithoutBoundsDetection() {
        return this.modeWithoutBoundsDetection;
    }

    /**
     * These setters only store their value and call no invalidate. A change appears on the next
     * redraw, or, for the flags setDocumentBounds reads, on its next call.
     */
    public final void setActiveDetection(boolean activeDetection) {
        this.activeDetection = activeDetection;
    }

    public final void setAutoDetection(boolean autoDetection) {
        this.autoDetection = autoDetection;
    }

    public final void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public final void setDetectMode(@Nullable DetectPagesTabMode detectMode) {
        this.detectMode = detectMode;
    }

    public final void setModeWithoutBoundsDetection(boolean modeWithoutBoundsDetection) {
        this.modeWithoutBoundsDetection = modeWithoutBoundsDetection;
    }

    public final void setShowCorner(boolean showCorner) {
        this.showCorner = showCorner;
    }
}
