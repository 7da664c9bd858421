/*
 * Shows an image scaled to fit the view and lets the user drag four corner handles that outline a
 * quadrilateral on it. Corners are kept twice: in image coordinates in points and in view
 * coordinates in handlePoints, linked by imageToViewMatrix and its inverse, which layoutImage
 * rebuilds from the drawable size, the measured size and imageWidth. Touch events move one handle,
 * clamp it to the image area, check spacing and convexity, and tint the shape with the valid or
 * invalid fill. While a handle is held, onDraw also paints a round magnifier of the image under
 * the finger. On release, the listener set through setOnUserStopBoundsChangeListener receives the
 * points array.
 */
package com.brivirel.scanner.editor.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kotlin.KotlinNullPointerException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimationEndListener;
import unnamed.AnimationUpdateListener;
import unnamed.Companion;
import unnamed.Preconditions;
import unnamed.R;

public final class CropEditorView extends ImageView {

    /**
     * Side length in pixels of the square bitmap that holds the round magnifier.
     */
    private final int zoomSize;

    /**
     * Magnification used for the crop outline inside the magnifier; the bitmap source rectangle is
     * sized from it too.
     */
    private final float zoomFactor;

    private final float zoomRadius;

    /**
     * Gap in pixels between the magnifier and the top and side edges of the view.
     */
    private final float loupeMargin;

    private final Paint zoomBackgroundPaint;

    private final Paint strokePaint;

    /**
     * Offscreen buffer the magnifier is composed into on each draw, then blitted onto the view
     * canvas.
     */
    private final Bitmap zoomBitmap;

    private final Canvas zoomCanvas;

    /**
     * Circle inset by half the ring stroke, so image pixels drawn through it stay inside the ring.
     */
    private final Path clipPath;

    /**
     * Called with the image-space points when the user lifts or cancels a drag that started on a
     * handle.
     */
    @Nullable
    private Function1<? super float[], Unit> boundsListener;

    private boolean ignoreTouchEvents;

    private final Rect srcRect;

    private final Rect dstRect;

    private final Paint bitmapPaint;

    private final Paint outlinePaint;

    private final Paint validFillPaint;

    private final Paint invalidFillPaint;

    /**
     * Four corners as x,y pairs in image coordinates; -1 marks an unset value. The same array is
     * returned by getPageBounds and passed to the listener.
     */
    @NotNull
    private final float[] points;

    /**
     * The same four corners in view coordinates, used for drawing, hit testing and the crop path.
     */
    private final float[] handlePoints;

    /**
     * Scratch copy of handlePoints that one drag edits before the result is checked and copied
     * back.
     */
    private final float[] draggedPoints;

    private final Path cropPath;

    /**
     * View-space rectangle covered by the scaled image; drag positions are clamped to it.
     */
    private final RectF bounds;

    private final Matrix imageToViewMatrix;

    private final Matrix viewToImageMatrix;

    private final Matrix zoomMatrix;

    private final Matrix zoomInverseMatrix;

    /**
     * Image size in view pixels after the fit scale, rounded down to whole pixels.
     */
    private int scaledWidth;

    private int scaledHeight;

    private final Drawable cropHandle;

    /**
     * Width of the image coordinate space that points uses; it sets the scale of
     * imageToViewMatrix, so it should be set before page bounds are given.
     */
    public int imageWidth;

    public int imageHeight;

    /**
     * Smallest distance allowed between any two handles, set to a tenth of the larger scaled image
     * side.
     */
    private float minHandleDistance;

    /**
     * Index 0 to 3 of the handle picked on touch down, or -1 when the touch missed every handle.
     */
    private int activeHandle;

    /**
     * Current clamped finger position in view coordinates; null once the gesture ends, which hides
     * the magnifier.
     */
    private PointF touchPoint;

    private boolean boundsChanged;

    private boolean pointsValid;

    /**
     * Position of the dragged handle just before the shape first became invalid during the current
     * drag.
     */
    private final PointF lastValidPoint;

    private int lastValidIndex;

    private final AccelerateInterpolator interpolator;

    private ValueAnimator resetAnimator;

    private boolean userStopBoundsChange;

    static {
        new Companion((byte) 0);
    }

    /**
     * Static entry points that take the view as a parameter and reach its private state and
     * methods.
     */
    public static final void setPointsValid(CropEditorView $this, boolean z) {
        $this.pointsValid = z;
    }

    @NotNull
    public static final float[] getHandlePoints(CropEditorView $this) {
        return $this.handlePoints;
    }

    public static final void updateCropPathStatic(CropEditorView $this) {
        $this.updateCropPath();
    }

    public static final boolean hasSpacedPoints(CropEditorView $this, @NotNull float[] fArr) {
        // Passes only if every pair of corners is spaced far enough apart and the corners also
        // form a convex quad in the required winding.
        return $this.hasSpacedPoints(fArr) && isConvexQuad(fArr);
    }

    // Maps the on-screen handle positions back to image coordinates.
    public static final void syncPageBounds(CropEditorView $this) {
        System.arraycopy($this.handlePoints, 0, $this.points, 0, $this.handlePoints.length);
        $this.viewToImageMatrix.mapPoints($this.points);
    }

    public CropEditorView(@NotNull Context context) {
        // Mask 6 selects the defaults for both the attribute set and the style; mask 4 in the next
        // constructor selects only the style default.
        this(context, null, 0, 6, null);
    }

    public CropEditorView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public /* synthetic */ CropEditorView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public CropEditorView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        cropHandle = context.getDrawable(2131230980);
        activeHandle = -1;
        pointsValid = true;
        lastValidPoint = new PointF();
        lastValidIndex = -1;
        interpolator = new AccelerateInterpolator();
        zoomFactor = 2.0f;
        zoomSize = context.getResources().getDimensionPixelSize(2131165368);
        zoomRadius = zoomSize / 2.0f;
        loupeMargin = context.getResources().getDimension(2131165367);
        zoomBackgroundPaint = new Paint();
        strokePaint = new Paint();
        zoomBitmap = Bitmap.createBitmap(zoomSize, zoomSize, Bitmap.Config.ARGB_8888);
        zoomCanvas = new Canvas(zoomBitmap);
        clipPath = new Path();
        srcRect = new Rect();
        dstRect = new Rect();
        bitmapPaint = new Paint();
        outlinePaint = new Paint();
        validFillPaint = new Paint();
        invalidFillPaint = new Paint();
        // Each corner array starts at -1, which findHandleIndex and onDraw read as no corners set
        // yet.
        float[] fArr = new float[8];
        for (int index = 0; index < 8; index++) {
            fArr[index] = -1.0f;
        }
        points = fArr;
        float[] fArr2 = new float[8];
        for (int index = 0; index < 8; index++) {
            fArr2[index] = -1.0f;
        }
        handlePoints = fArr2;
        float[] fArr3 = new float[8];
        for (int index = 0; index < 8; index++) {
            fArr3[index] = -1.0f;
        }
        draggedPoints = fArr3;
        cropPath = new Path();
        bounds = new RectF();
        imageToViewMatrix = new Matrix();
        viewToImageMatrix = new Matrix();
        zoomMatrix = new Matrix();
        zoomInverseMatrix = new Matrix();
        zoomBackgroundPaint.setAntiAlias(true);
        zoomBackgroundPaint.setColor(-7829368);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ContextCompat.getColor(context, 2131099868));
        strokePaint.setStrokeWidth(context.getResources().getDimension(2131165279));
        bitmapPaint.setFilterBitmap(true);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        validFillPaint.setAntiAlias(true);
        invalidFillPaint.setAntiAlias(true);
        // Without an AttributeSet the fallbacks below are applied. Indices follow the order of the
        // styleable array.
        {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.CropEditorView, 0, 0);
            try {
                outlinePaint.setColor(typedArray.getColor(0, Color.rgb(50, 50, 255)));
                outlinePaint.setStrokeWidth(typedArray.getDimension(1, 16.0f));
                validFillPaint.setColor(typedArray.getColor(2, Color.argb(30, 41, 182, 246)));
                invalidFillPaint.setColor(typedArray.getColor(3, Color.argb(30, 255, 124, 124)));
            } finally {
                typedArray.recycle();
            }
        }
        // Built once, because zoomSize and the stroke width do not change after construction.
        clipPath.addCircle(zoomRadius, zoomRadius, zoomRadius - strokePaint.getStrokeWidth() / 2.0f, Path.Direction.CW);
    }

    @NotNull
    public final float[] getPageBounds() {
        // The live array is returned, so later drags change what a caller holds.
        return points;
    }

    @Nullable
    public final Function1<float[], Unit> getOnUserStopBoundsChangeListener() {
        return (Function1<float[], Unit>) boundsListener;
    }

    public final void setOnUserStopBoundsChangeListener(@Nullable Function1<? super float[], Unit> function1) {
        boundsListener = function1;
    }

    public final boolean getBoundsChanged() {
        return boundsChanged;
    }

    public final void setBoundsChanged(boolean z) {
        boundsChanged = z;
    }

    /**
     * Only a true value notifies the listener, so setPageBounds can clear the flag without firing
     * a callback.
     */
    private final void setUserStopBoundsChange(boolean z) {
        userStopBoundsChange = z;
        if (z) {
            Function1<? super float[], Unit> function1 = boundsListener;
            if (function1 != null) {
                function1.invoke(points);
            }
        }
    }

    public final boolean getIgnoreTouchEvents() {
        return ignoreTouchEvents;
    }

    public final void setIgnoreTouchEvents(boolean z) {
        ignoreTouchEvents = z;
    }

    public final void setPageBounds(@NotNull float[] bounds) {

        // Copies bounds.length values, so an array longer than eight throws; a shorter one leaves
        // the remaining corners as they were.
        System.arraycopy(bounds, 0, points, 0, bounds.length);
        // Rebuilds handlePoints from the new image-space points before the path is rebuilt from
        // them.
        layoutImage();
        updateCropPath();
        invalidate();
        boundsChanged = false;
        setUserStopBoundsChange(false);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The matrices depend on the measured size, so they are rebuilt after every measure pass.
        layoutImage();
        updateCropPath();
    }

    private final void layoutImage() {
            if (getDrawable() != null) {
            int i;
            int i2;
            int pl = getPaddingLeft();
            int pr = getPaddingRight();
            float width = (float) (getMeasuredWidth() - pl - pr);

            int pt = getPaddingTop();
            int pb = getPaddingBottom();
            float height = (float) (getMeasuredHeight() - pt - pb);

            Drawable drawable = getDrawable();
            Preconditions.checkNotNullParameter(drawable, "drawable");
        float cWidth = (float) drawable.getIntrinsicWidth();

            float wRatio = width / cWidth;
            drawable = getDrawable();
            Preconditions.checkNotNullParameter(drawable, "drawable");
        float cHeight = (float) drawable.getIntrinsicHeight();

            float hRatio = height / cHeight;
            // Fit-center scale: for a 1080x1920 view with no padding and a 2000x3000 drawable,
            // wRatio is 0.54 and hRatio 0.64, so 0.54 is used, giving 1080x1620.
            float ratio = Math.min(wRatio, hRatio);

            drawable = getDrawable();
            Preconditions.checkNotNullParameter(drawable, "drawable");
        int dIWidth = drawable.getIntrinsicWidth();
            scaledWidth = (int) ((float) dIWidth * ratio);

            drawable = getDrawable();
            Preconditions.checkNotNullParameter(drawable, "drawable");
        int dIHeight = drawable.getIntrinsicHeight();
            scaledHeight = (int) ((float) dIHeight * ratio);
            // Centering offsets from the measured size; in the example i is 0 and i2 is (1920 -
            // 1620) / 2 = 150, so bounds becomes (0, 150, 1080, 1770).
            i = getMeasuredWidth() - scaledWidth;
            i = i / 2;

            i2 = getMeasuredHeight() - scaledHeight;
            i2 = i2 / 2;
        RectF rectF = bounds;
        float x1 = (float) i;
        float y1 = (float) i2;
        float x2 = (float) (getMeasuredWidth() - (i));
        float y2 = (float) (getMeasuredHeight() - i2);
        rectF.set(x1, y1, x2, y2);
        // The ratio is reused as image units per view pixel; with imageWidth 4000 and scaledWidth
        // 1080 it is about 3.70, so the matrix scales by about 0.27 and then shifts by (0, 150).
        ratio = ratio = (((float) imageWidth) / ((float) scaledWidth));
        imageToViewMatrix.reset();
        imageToViewMatrix.postScale(1.0f / ratio, 1.0f / ratio);
        imageToViewMatrix.postTranslate(x1, y1);
        // Handle positions are always derived from the image-space points here, so a relayout
        // keeps the corners on the same image features.
        System.arraycopy(points, 0, handlePoints, 0, points.length);
        imageToViewMatrix.mapPoints(handlePoints);
        imageToViewMatrix.invert(viewToImageMatrix);
        // In the example 0.1 * max(1080, 1620) gives 162 view pixels.
        float distance = 0.1f * Math.max((float) scaledWidth, (float) scaledHeight);
        minHandleDistance = distance;
        }
    }


    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(@NotNull MotionEvent event) {
        boolean z = true;
        if (ignoreTouchEvents) {
            return false;
        }

        // Action codes follow MotionEvent: 0 down, 1 up, 2 move and 3 cancel.
        switch (event.getAction()) {
            case 0:
                // A new touch stops a running reset animation so it cannot fight the new drag.
                ValueAnimator valueAnimator = resetAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                touchPoint = new PointF(event.getX(), event.getY());
                activeHandle = this.findHandleIndex(event.getX(), event.getY());

                // Snapshot the handles so the move step can edit one corner and test the result
                // before committing it.
                System.arraycopy(handlePoints, 0, draggedPoints, 0, handlePoints.length);
                invalidate();
                break;
            case 1:
            case 3:
                // activeHandle is not cleared here; the magnifier is hidden because touchPoint
                // becomes null.
                if (activeHandle != -1) {
                    setUserStopBoundsChange(true);
                }
                touchPoint = null;

                // If the drag ended on an invalid shape, a 200 ms animator runs, given the
                // handle's current view position, its last valid position and the indices of its x
                // and y values.
                if (!pointsValid && lastValidIndex != -1) {
                    int i = lastValidIndex * 2;
                    int i2 = i + 1;
                    float tempX = handlePoints[i];
                    float tempY = handlePoints[i2];
                    float refPointX = lastValidPoint.x;
                    float refPointY = lastValidPoint.y;
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                    ofFloat.setDuration(200);
                    ofFloat.setInterpolator(interpolator);
                    ofFloat.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new AnimationUpdateListener(this, tempX, refPointX, tempY, refPointY,i,i2));
                    ofFloat.addListener((Animator.AnimatorListener) new AnimationEndListener(this,i,i2,refPointX,refPointY));
                    resetAnimator = ofFloat;
                    ofFloat.start();
                }
                invalidate();

                break;
            case 2:
                // Clamp to the image area; with bounds (0, 150, 1080, 1770), a finger at y 100 is
                // treated as y 150.
                float x = Math.min(Math.max(event.getX(), bounds.left), bounds.right);
                float y = Math.min(Math.max(event.getY(), bounds.top), bounds.bottom);
                PointF touchPoint = this.touchPoint;
                if (touchPoint != null) {
                    touchPoint.set(x, y);
                }
                if (activeHandle != -1) {
                    boundsChanged = true;
                    draggedPoints[activeHandle * 2] = x;
                    draggedPoints[activeHandle * 2 + 1] = y;
                    boolean valid = hasSpacedPoints(draggedPoints) && isConvexQuad(draggedPoints);

                    // The valid-to-invalid change is the only point where the last valid position
                    // is saved, so later invalid moves do not overwrite it.
                    if (!valid && pointsValid) {
                        lastValidPoint.set(handlePoints[activeHandle * 2], handlePoints[activeHandle * 2 + 1]);
                        lastValidIndex = activeHandle;
                    }

                    pointsValid = valid;

                    // Handles follow the finger even when the shape is invalid; points is then
                    // refreshed in image space so getPageBounds matches the screen.
                    System.arraycopy(draggedPoints, 0, handlePoints, 0, draggedPoints.length);
                    System.arraycopy(handlePoints, 0, points, 0, handlePoints.length);
                    viewToImageMatrix.mapPoints(points);
                    updateCropPath();
                }
                invalidate();
                break;
            default:
                z = super.onTouchEvent(event);
                break;
        }
        return z;
    }

    /**
     * Compares all six pairs of the four corners; for example (100, 100) and (200, 150) are about
     * 111.8 apart, which fails when minHandleDistance is 162.
     */
    private final boolean hasSpacedPoints(float[] fArr) {
        int length = (fArr.length / 2) - 1;
        int i = 0;
        while (i < length) {
            int i2 = i + 1;
            int length2 = fArr.length / 2;

            for (int i3 = i2; i3 < length2; i3++) {
                int i4 = (i * 2) % fArr.length;
                int i5 = (i3 * 2) % fArr.length;
                double tempX = fArr[i4];
                double tempY = fArr[i4 + 1];
                if (Math.hypot(fArr[i5] - tempX, fArr[i5 + 1] - tempY) < minHandleDistance) {
                    return false;
                }
            }
            i = i2;
        }
        return true;
    }



    /**
     * Without a drawable the path is emptied so onDraw paints no shape.
     */
    private final void updateCropPath() {
        if (getDrawable() == null) {
            cropPath.reset();
            return;
        }

        Path path = cropPath;
        path.reset();

        // Corners are joined in array order, so the outline matches the winding that isConvexQuad
        // requires.
        path.moveTo(handlePoints[0], handlePoints[1]);
        path.lineTo(handlePoints[2], handlePoints[3]);
        path.lineTo(handlePoints[4], handlePoints[5]);
        path.lineTo(handlePoints[6], handlePoints[7]);
        path.close();
    }

    private final int findHandleIndex(float x, float y) {
        Drawable drawable;
        float f = handlePoints[0];

        // An unset first corner means no bounds were given, so no handle can be hit.
        if (f == -1.0f) {
            return -1;
        }

        drawable = cropHandle;
        if (drawable == null) {
            throw Preconditions.throwNpe(
                    new KotlinNullPointerException(),
                    Preconditions.class.getName()
            );
        }

        // Square hit area of half the handle drawable's width around each corner; when handles
        // overlap, the lowest index wins.
        int range = drawable.getIntrinsicWidth() / 2;
        int i = 0;
        int length = handlePoints.length / 2;

        while (i < length) {
            int index = i * 2;

            if (Math.abs(handlePoints[index] - x) <= ((float) range)
                    &&
                    Math.abs(handlePoints[index + 1] - y) < ((float) range)
            ) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    protected final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // The fill shows whether the last drag left a valid shape; the outline is drawn over it
        // with the same path.
        canvas.drawPath(cropPath, pointsValid ? validFillPaint : invalidFillPaint);
        canvas.drawPath(cropPath, outlinePaint);

        Drawable drawable;
        if (getDrawable() != null && handlePoints[0] != -1.0f) {
            drawable = cropHandle;
            if (drawable != null) {

                int length = handlePoints.length / 2;
                int i2 = 0;

                while (i2 < length) {
                    int index = i2 * 2;
                    int i3 = index + 1;
                    // Each handle drawable is centered on its corner at its intrinsic size.
                    float left = handlePoints[index] - (drawable.getIntrinsicWidth() / 2);

                    float top = handlePoints[i3] - (drawable.getIntrinsicHeight() / 2);

                    float right = handlePoints[index] + (drawable.getIntrinsicWidth() / 2);

                    float bottom = handlePoints[i3] + (drawable.getIntrinsicHeight() / 2);

                    drawable.setBounds(
                            (int) left,
                            (int) top,
                            (int) right,
                            (int) bottom
                    );

                    drawable.draw(canvas);
                    i2++;
                }
            }
        }

        PointF pointF;
        if (activeHandle != -1) {
            pointF = touchPoint;
            if (pointF != null && getDrawable() != null) {
                // The buffer is cleared each frame, because the same bitmap is reused for every
                // draw.
                zoomCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

                int i3 = (int) (strokePaint.getStrokeWidth() / 2.0f);
                zoomCanvas.drawCircle(zoomRadius, zoomRadius, zoomRadius - (float) i3, zoomBackgroundPaint);

                Drawable drawable2 = getDrawable();
                BitmapDrawable bitmapDrawable = null;
                if (drawable2 != null) {

                    BitmapDrawable operator = null;
                    // The magnifier needs a raw bitmap: either the drawable itself or the first
                    // bitmap layer of a transition drawable; with neither, only the empty ring is
                    // drawn.
                    if (drawable2 instanceof BitmapDrawable) {
                        operator = (BitmapDrawable) drawable2;
                    } else {
                        if (drawable2 instanceof TransitionDrawable) {
                            TransitionDrawable transitionDrawable = (TransitionDrawable) drawable2;

                            int i5 = 0;
                            int numberOfLayers = transitionDrawable.getNumberOfLayers();

                            while (true) {
                                if (i5 >= numberOfLayers) {
                                    break;
                                }

                                Drawable drawable3 = transitionDrawable.getDrawable(i5);
                                if (drawable3 instanceof BitmapDrawable) {
                                    operator = (BitmapDrawable) drawable3;
                                    break;
                                }

                                i5++;
                            }
                        }
                    }

                    bitmapDrawable = operator;
                }

                if (bitmapDrawable != null) {
                    int i6 = (int) (strokePaint.getStrokeWidth() / 2.0f);
                    int measuredWidth = (canvas.getWidth() - scaledWidth) / 2;
                    int measuredHeight = (canvas.getHeight() - scaledHeight) / 2;
                    // View pixels per bitmap pixel; 0.54 when a 2000 px wide bitmap is shown 1080
                    // px wide.
                    float iWidth = (float) scaledWidth / (float) bitmapDrawable.getIntrinsicWidth();
                    // Half side of the source square in bitmap pixels; with zoomSize 300 that is
                    // 300 / 0.54 / 4, about 138, so about 276 bitmap pixels, or 149 view pixels,
                    // fill 300 pixels, a 2x view of the image.
                    int i8 = (int) ((((float) zoomSize) / iWidth) / (zoomFactor * 2.0f));
                    int x = (int) (((pointF.x - ((float) measuredWidth)) / iWidth) - ((float) i8));
                    int y = (int) (((pointF.y - ((float) measuredHeight)) / iWidth) - ((float) i8));
                    // The source square is centered on the finger after converting it from view to
                    // bitmap pixels.
                    srcRect.set(x, y, (i8 * 2) + x, (i8 * 2) + y);
                    dstRect.set(i6, i6, zoomBitmap.getWidth() - i6, zoomBitmap.getHeight() - i6);
                    int i9 = zoomCanvas.save();

                    zoomCanvas.clipPath(clipPath);
                    zoomCanvas.drawBitmap(bitmapDrawable.getBitmap(), srcRect, dstRect, (Paint) null);

                    // The matrix moves the finger to the magnifier center: the finger x, minus
                    // zoomRadius / zoomFactor, times zoomFactor, gives zoomRadius.
                    float x2 = pointF.x - (zoomRadius / zoomFactor);
                    float y2 = pointF.y - (zoomRadius / zoomFactor);
                    zoomMatrix.reset();

                    zoomMatrix.postTranslate(-x2, -y2);

                    zoomMatrix.postScale(zoomFactor, zoomFactor);
                    zoomMatrix.invert(zoomInverseMatrix);
                    // cropPath is shared with the main drawing and only rebuilt on moves, so it is
                    // mapped into magnifier space and then mapped back with the inverse.
                    cropPath.transform(zoomMatrix);

                    zoomCanvas.drawPath(cropPath, outlinePaint);
                    cropPath.transform(zoomInverseMatrix);

                    // The ring below is drawn after the clip is removed, so its full stroke width
                    // shows.
                    zoomCanvas.restoreToCount(i9);
                }

                zoomCanvas.drawCircle(zoomRadius, zoomRadius, zoomRadius - (strokePaint.getStrokeWidth() / 2.0f), strokePaint);


                PointF pointF2 = touchPoint;
                // The magnifier goes to the top left when the finger is more than twice zoomSize
                // from the left or top edge, and to the top right otherwise.
                if ((pointF2 != null && ((double) pointF2.x) > ((double) (zoomSize * 2))) || ((pointF2 != null && pointF2.y > ((float) (zoomSize * 2))))) {
                    canvas.drawBitmap(zoomBitmap, loupeMargin, loupeMargin, bitmapPaint);

                } else {
                    canvas.drawBitmap(zoomBitmap, (float) ((canvas.getWidth() - zoomSize) - loupeMargin), loupeMargin, bitmapPaint);
                }
            }
        }
    }

    /**
     * For each corner triple in order, wrapping around, the cross product of the two edges must be
     * zero or more; (0,0), (10,0), (10,10), (0,10) passes with 100 at every corner, while the
     * reverse order gives negative values and fails.
     */
    private static boolean isConvexQuad(float[] fArr) {
        int length = fArr.length / 2;
        int i2 = 0;
        while (i2 < length) {
            int i3 = (i2 * 2) % fArr.length;
            int i4 = ((i2 + 1) * 2) % fArr.length;
            int i5 = ((i2 + 2) * 2) % fArr.length;

            double d = (double) fArr[i3];
            double d2 = (double) fArr[i3 + 1];

            float f = fArr[i4];
            float f2 = fArr[i4 + 1];
            float f3 = fArr[i5];
            float f4 = fArr[i5 + 1];
            if (((((double) f) - d) * (((double) f4) - ((double) f2))) - ((((double) f2) - d2) * (((double) f3) - ((double) f))) < 0.0d) {
                return false;
            }
            i2++;
        }
        return true;
    }
}
