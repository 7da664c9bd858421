/*
 * Edits a four-corner shape on a canvas through touch events, keeping its corners as eight floats
 * (x0,y0 … x3,y3) in points. onTouch handles three actions. A press picks a corner, an edge
 * midpoint or the delete button. A move writes the change into workingPoints, checks it with
 * isValidQuad, copies it into points, then refreshes mappedPoints and outlinePath and calls
 * onChanged. A release or cancel animates back to the last valid position if the shape ended
 * invalid, or otherwise calls onFinished. activeCorner and activeEdge carry the drag mode from the
 * press to the later events.
 */
package com.brivirel.scanner.editor.state;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.crypto.tink.internal.t;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PolygonEditor {

    /**
     * Identifier handed back to onDeleteClick and onBlocked so the caller knows which shape raised
     * the event.
     */
    public final String tag;
    /**
     * Caller-supplied array, rewritten in place by updateMappedPoints after every move and every
     * corner reorder.
     */
    public final float[] mappedPoints;
    /**
     * Only gates the delete-button hit test; corner and edge drags do not check it.
     */
    public final boolean editable;

    public final Paint fillPaint, strokePaint, linePaint;
    /**
     * Its intrinsic width, halved, is the hit radius around each corner on press.
     */
    public final Drawable cornerDrawable;
    /**
     * Its intrinsic width, halved, sizes the delete-button hit box; a copy of it becomes the
     * shadow icon.
     */
    public final Drawable deleteDrawable;
    /**
     * Its half width is the hit radius around each edge midpoint, and it is rasterized once into
     * handleBitmap.
     */
    public final Drawable edgeDrawable;
    public final Function1<? super String, Unit> onDeleteClick;
    public final Matrix transform;
    public final Function0<Unit> onChanged;
    /**
     * Called by refreshOutline; a null result clears outlinePath instead of rebuilding it.
     */
    public final Function0<? extends Drawable> cornerDrawableProvider;
    public final float density;
    public final Canvas canvas;
    public final Paint gridPaint;
    public final Paint dimPaint;
    public final float shadowRadius;
    public final int outlineColor;
    public final Bitmap sourceBitmap;
    public final Path clipPath;
    public final Matrix matrixToImage;
    public final Matrix matrixFromImage;
    public final Paint handlePaint;
    /**
     * Called by isValidQuad with the two edges that touch the moved corner; a true result rejects
     * the shape.
     */
    public final Function3<? super PolygonEditor, ? super PointF, ? super PointF, Boolean> crossesEdge;
    /**
     * A true result makes isValidQuad reject every candidate shape, whatever its geometry.
     */
    public final Function1<? super PolygonEditor, Boolean> isMoveBlocked;
    /**
     * Called with tag on release in auto-fit mode when the shape is invalid and corner 0 still
     * sits at savedCorner.
     */
    public final Function1<? super String, Unit> onBlocked;
    public final Function0<Unit> onEditEnd;
    public final Function0<Unit> onSnapDone;
    /**
     * Index 0..3 of the corner being dragged, or -1; it is checked before activeEdge on move and
     * release.
     */
    public int activeCorner = -1;
    /**
     * Start corner of the dragged edge, or -1; activeEdgeEnd is the following corner, with 3
     * wrapping to 0.
     */
    public int activeEdge = -1;
    public int activeEdgeEnd = -1;
    /**
     * Current corner coordinates; points[0] == -1 means there is no shape yet, which disables
     * every hit test.
     */
    public final float[] points;
    /**
     * Scratch copy where each move is written and validated before being copied wholesale into
     * points.
     */
    public final float[] workingPoints;
    public final Path outlinePath = new Path();
    /**
     * Result of the last isValidQuad check; a change from true to false records the saved*
     * positions.
     */
    public boolean valid = true;
    /**
     * Last valid position of the dragged corner, captured when a drag first turns invalid; it is
     * the snap-back target.
     */
    public final PointF savedCorner = new PointF();
    /**
     * Last valid positions of both ends of the dragged edge, captured the same way as savedCorner.
     */
    public final PointF savedEdgeStart = new PointF();
    public final PointF savedEdgeEnd = new PointF();
    /**
     * Corner or edge indices that go with the saved points; -1 until a drag has turned invalid.
     */
    public int savedCornerIndex = -1;
    public int savedEdgeIndex = -1;
    public int savedEdgeEndIndex = -1;
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * Smallest distance allowed between any two corners; at its default of 0 the distance test
     * never rejects.
     */
    public float minDistance;
    public final float hitScale = 2f;

    /**
     * Running snap-back animation, cancelled when a new drag begins so it does not fight the
     * finger.
     */
    public ValueAnimator animator;
    public final Rect oldBounds = new Rect();
    public final Rect newBounds = new Rect();
    public int width;
    public int height;
    /**
     * Current touch position during an edge drag, or null when no edge drag is active.
     */
    public PointF lineDragPoint;
    public final Matrix tmpMatrix = new Matrix();
    public final Paint antialiasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Lazily computed pixel distance that pushes the delete button off the midpoint of the edge
     * from corner 0 to corner 1.
     */
    public final Lazy deleteButtonOffset$delegate = LazyKt.lazy(DrawablePageBounds$deleteBtnOffset$2.INSTANCE);
    /**
     * Lazily computed pixel offset added to all four shadow bounds so the shadow sits down and to
     * the right.
     */
    public final Lazy shadowOffset$delegate = LazyKt.lazy(DrawablePageBounds$shadowOffset$2.INSTANCE);
    /**
     * While true, a press always drags corner 2 and the move keeps the shape a rectangle; it is
     * cleared after the first corner release.
     */
    public boolean autoFit;

    /**
     * Black-tinted copy of the delete icon used as a shadow, or null when deleteDrawable has no
     * constant state.
     */
    public final Drawable tintedDeleteDrawable;

    /**
     * Optional callback, invoked on release only when the edited shape is valid.
     */
    public Function0<Unit> onFinished;
    public final Bitmap handleBitmap;
    /**
     * Records whether the press landed on the delete button; a release counts as a click only if
     * this is true.
     */
    public boolean handleTouched;
    /**
     * Current touch position during a corner drag, or null when no corner drag is active.
     */
    public PointF touchPoint;

    /**
     * Stores every collaborator, fills both point arrays with the unset marker, builds the shadow
     * icon and rasterizes edgeDrawable into handleBitmap.
     */
    public PolygonEditor(String pageID,
                         float[] mappedPoints,
                         boolean editable,
                         Paint fillPaint,
                         Paint strokePaint,
                         Paint linePaint,
                         Drawable cornerDrawable,
                         Drawable deleteDrawable,
                         Drawable edgeDrawable,
                         Function1<? super String, Unit> onDeleteClick,
                         Matrix transform,
                         Function0<Unit> onChanged,
                         Function0<? extends Drawable> cornerDrawableProvider,
                         float density,
                         Canvas canvas,
                         Paint gridPaint,
                         Paint dimPaint,
                         float shadowRadius,
                         int outlineColor,
                         Bitmap sourceBitmap,
                         Path clipPath,
                         Matrix matrixToImage,
                         Matrix matrixFromImage,
                         Paint handlePaint,
                         Function3<? super PolygonEditor, ? super PointF, ? super PointF, Boolean> crossesEdge,
                         Function1<? super PolygonEditor, Boolean> isMoveBlocked,
                         Function1<? super String, Unit> onBlocked,
                         Function0<Unit> onEditEnd,
                         Function0<Unit> onSnapDone) {
        this.tag = pageID;
        this.mappedPoints = mappedPoints;
        this.editable = editable;
        this.fillPaint = fillPaint;
        this.strokePaint = strokePaint;
        this.linePaint = linePaint;
        this.cornerDrawable = cornerDrawable;
        this.deleteDrawable = deleteDrawable;
        this.edgeDrawable = edgeDrawable;
        this.onDeleteClick = onDeleteClick;
        this.transform = transform;
        this.onChanged = onChanged;
        this.cornerDrawableProvider = cornerDrawableProvider;
        this.density = density;
        this.canvas = canvas;
        this.gridPaint = gridPaint;
        this.dimPaint = dimPaint;
        this.shadowRadius = shadowRadius;
        this.outlineColor = outlineColor;
        this.sourceBitmap = sourceBitmap;
        this.clipPath = clipPath;
        this.matrixToImage = matrixToImage;
        this.matrixFromImage = matrixFromImage;
        this.handlePaint = handlePaint;
        this.crossesEdge = crossesEdge;
        this.isMoveBlocked = isMoveBlocked;
        this.onBlocked = onBlocked;
        this.onEditEnd = onEditEnd;
        this.onSnapDone = onSnapDone;

        // -1 marks points that are not set yet
        float[] emptyPoints = new float[8];
        for (int i = 0; i < 8; i++) {
            emptyPoints[i] = -1.0f;
        }
        this.points = emptyPoints;
        // A separate array is needed so that moves can be checked in workingPoints without
        // touching points.
        float[] emptyWorkingPoints = new float[8];
        for (int i = 0; i < 8; i++) {
            emptyWorkingPoints[i] = -1.0f;
        }
        this.workingPoints = emptyWorkingPoints;

        // newDrawable plus mutate gives the copy its own state, so tinting it black does not
        // recolour deleteDrawable or other drawables sharing that state.
        Drawable.ConstantState constantState = deleteDrawable.getConstantState();

        Drawable d = constantState != null ? constantState.newDrawable() : null;
        Drawable mutate = d != null ? d.mutate() : null;
        this.tintedDeleteDrawable = mutate;
        if (mutate != null) {
            DrawableCompat.setTint(mutate, Color.BLACK);
        }

        // Rasterizes edgeDrawable at its intrinsic size; a drawable with no intrinsic size reports
        // -1, and Bitmap creation rejects non-positive sizes.
        Bitmap bitmap;
        Drawable drawable = this.edgeDrawable;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            // The backing bitmap is reused when it already has the intrinsic size, and otherwise a
            // filtered scaled copy is made.
            if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
                bitmap = bitmapDrawable.getBitmap();
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
            }
        } else {
            // Bounds are saved and restored around the draw so that callers' layout of
            // edgeDrawable is left unchanged.
            Rect bounds = drawable.getBounds();
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(result));
            drawable.setBounds(left, top, right, bottom);
            bitmap = result;
        }
        this.handleBitmap = bitmap;
    }

    /**
     * Places the delete button on the normal of the edge from corner 0 to corner 1, at the lazily
     * computed offset from its midpoint.
     */
    public final Pair<Float, Float> getDeleteButtonCenter() {
        float dx = this.points[2] - this.points[0];
        float dy = this.points[3] - this.points[1];
        // With corners 0 and 1 at (0,0) and (100,0), distance is 100, offsetX is 0 and offsetY
        // equals the offset, so the center is (50, -offset), above the top edge; coincident
        // corners make distance 0 and a non-finite center.
        float distance = (float) Math.sqrt(dy * dy + dx * dx);
        float offsetX = dy * ((Number) this.deleteButtonOffset$delegate.getValue()).intValue() / distance;
        float offsetY = dx * ((Number) this.deleteButtonOffset$delegate.getValue()).intValue() / distance;
        // Subtracting offsetY while adding offsetX turns the edge direction by ninety degrees
        // rather than running along it.
        return new Pair<>((this.points[2] + this.points[0]) / 2 + offsetX, (this.points[3] + this.points[1]) / 2 - offsetY);
    }

    /**
     * Builds a closed outline through the corners in index order 0→1→2→3; a null drawable only
     * clears the path.
     */
    public final void updateOutlinePath(Drawable drawable) {
        if (drawable != null) {
            this.outlinePath.reset();
            this.outlinePath.moveTo(this.points[0], this.points[1]);
            this.outlinePath.lineTo(this.points[2], this.points[3]);
            this.outlinePath.lineTo(this.points[4], this.points[5]);
            this.outlinePath.lineTo(this.points[6], this.points[7]);
            this.outlinePath.close();
            return;
        }
        this.outlinePath.reset();
    }

    // Draws the drawable centered at (x, y), optionally with the tinted shadow copy underneath
    public final void drawCentered(Canvas canvas, Drawable drawable, float x, float y, boolean withShadow) {
        // Integer halving drops a pixel on odd sizes; a 25 px icon gets half 12 and is drawn 24 px
        // wide.
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        float left = x - halfWidth;
        float top = y - halfHeight;
        float right = x + halfWidth;
        float bottom = y + halfHeight;
        if (withShadow) {
            // The shadow is drawn first, so the main drawable paints over it; it is always the
            // delete icon, whatever drawable is passed.
            Drawable shadow = this.tintedDeleteDrawable;
            if (shadow != null) {
                Lazy shadowOffset = this.shadowOffset$delegate;
                shadow.setBounds(((Number) shadowOffset.getValue()).intValue() + (int) left,
                        ((Number) shadowOffset.getValue()).intValue() + (int) top,
                        ((Number) shadowOffset.getValue()).intValue() + (int) right,
                        ((Number) shadowOffset.getValue()).intValue() + (int) bottom);
                shadow.draw(canvas);
            }
        }
        drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
        drawable.draw(canvas);
    }

    /**
     * Returns whether the event was consumed; every dragged coordinate is clamped to bounds, which
     * are in the same space as points.
     */
    public final boolean onTouch(MotionEvent event, RectF bounds) {
        boolean result = false;
        switch (event.getAction()) {
            // ACTION_DOWN: chooses between a corner drag, an edge drag and a possible delete
            // click.
            case 0: {
                // In auto-fit mode corner 2 is dragged wherever the finger lands, so the press
                // sets the opposite corner from corner 0.
                if (this.autoFit) {
                    startDrag(event, 2);
                    return true;
                }
                float x = event.getX();
                float y = event.getY();
                int cornerIndex = -1;
                if (this.points[0] != -1.0f) {
                    int halfWidth = this.cornerDrawable.getIntrinsicWidth() / 2;
                    int count = this.points.length / 2;
                    for (int i = 0; i < count; i++) {
                        // The x test uses <= and the y test uses <, so the hit box is slightly
                        // asymmetric; the first corner in index order wins.
                        if (Math.abs(this.points[i * 2] - x) <= halfWidth && Math.abs(this.points[(i * 2) + 1] - y) < halfWidth) {
                            cornerIndex = i;
                            break;
                        }
                    }
                }
                float edgeX = event.getX();
                float edgeY = event.getY();
                int edgeIndex = -1;
                if (this.points[0] != -1.0f) {
                    int halfWidth = this.edgeDrawable.getIntrinsicWidth() / 2;
                    int count = this.points.length / 2;
                    for (int i = 0; i < count; i++) {
                        int xIndex = i * 2;
                        int yIndex = xIndex + 1;
                        // The last edge wraps from corner 3 (indices 6,7) back to corner 0
                        // (indices 0,1).
                        Pair<Integer, Integer> next = xIndex + 2 >= this.points.length ? new Pair<>(0, 1) : new Pair<>((i + 1) * 2, ((i + 1) * 2) + 1);
                        int nextXIndex = ((Number) next.component1()).intValue();
                        int nextYIndex = ((Number) next.component2()).intValue();
                        float midX = (this.points[xIndex] + this.points[nextXIndex]) / 2;
                        float midY = (this.points[yIndex] + this.points[nextYIndex]) / 2;
                        if (Math.abs(midX - edgeX) <= halfWidth && Math.abs(midY - edgeY) < halfWidth) {
                            edgeIndex = i;
                            break;
                        }
                    }
                }
                // The delete button is tested even when a corner or edge is hit, and handleTouched
                // keeps that result for the release.
                boolean touched = isOnDeleteButton(event.getX(), event.getY());
                this.handleTouched = touched;
                result = touched;

                // A corner hit takes priority over an edge hit at the same spot.
                if (cornerIndex != -1) {
                    startDrag(event, cornerIndex);
                    return true;
                }
                if (edgeIndex == -1) {
                    return result;
                }
                this.activeEdge = edgeIndex;
                this.activeEdgeEnd = edgeIndex == 3 ? 0 : edgeIndex + 1;
                this.lineDragPoint = new PointF(event.getX(), event.getY());
                // A running snap-back is cancelled so its updates cannot overwrite the new drag.
                ValueAnimator oldAnim = this.animator;
                if (oldAnim != null) {
                    oldAnim.cancel();
                }
                t.this_(this.points, this.workingPoints);
                this.onChanged.invoke();
                return true;
            }
            // ACTION_MOVE: a corner drag is handled first, then an edge drag; otherwise the event
            // is consumed only if the press was on the delete button.
            case 2: {
                if (this.activeCorner != -1) {
                    float cx = Math.min(Math.max(event.getX(), bounds.left), bounds.right);
                    float cy = Math.min(Math.max(event.getY(), bounds.top), bounds.bottom);
                    PointF pointF = this.touchPoint;
                    if (pointF != null) {
                        pointF.set(cx, cy);
                    }
                    int xIndex = this.activeCorner * 2;
                    int yIndex = xIndex + 1;
                    this.workingPoints[xIndex] = cx;
                    this.workingPoints[yIndex] = cy;
                    // Corner 1 takes the new x and corner 3 the new y, so with corner 0 fixed the
                    // shape stays an axis-aligned rectangle from corner 0 to the finger.
                    if (this.autoFit) {
                        this.workingPoints[2] = cx;
                        this.workingPoints[7] = cy;
                    }
                    // isValidQuad takes the x index of the moved corner so it can check the two
                    // edges that touch it.
                    boolean valid = isValidQuad(this.workingPoints, xIndex);
                    // Points are saved only on the first invalid move, so they hold the last valid
                    // position rather than an intermediate invalid one.
                    if (!valid && this.valid) {
                        this.savedCorner.set(this.points[xIndex], this.points[yIndex]);
                        this.savedCornerIndex = this.activeCorner;
                    }

                    this.valid = valid;
                    // Points are copied even when invalid, so the shape follows the finger and
                    // only snaps back on release.
                    System.arraycopy(this.workingPoints, 0, this.points, 0, this.workingPoints.length);
                    updateMappedPoints();
                    refreshOutline();
                    this.onChanged.invoke();
                    return true;
                }
                if (this.activeEdge == -1) {
                    return this.handleTouched;
                }
                float cx = Math.min(Math.max(event.getX(), bounds.left), bounds.right);
                float cy = Math.min(Math.max(event.getY(), bounds.top), bounds.bottom);
                PointF lineDragPoint = this.lineDragPoint;
                if (lineDragPoint != null) {
                    lineDragPoint.set(cx, cy);
                }
                int startXIndex = this.activeEdge * 2;
                int startYIndex = startXIndex + 1;
                int endXIndex = this.activeEdgeEnd * 2;
                int endYIndex = endXIndex + 1;
                float startX = this.workingPoints[startXIndex];
                float startY = this.workingPoints[startYIndex];
                float endX = this.workingPoints[endXIndex];
                float endY = this.workingPoints[endYIndex];
                // The edge is translated so that its midpoint lands on the clamped touch point;
                // its length and angle are kept.
                float midX = (startX + endX) / 2;
                float midY = (startY + endY) / 2;
                float movedStartX = startX + cx - midX;
                float movedStartY = startY + cy - midY;
                float movedEndX = endX + cx - midX;
                float movedEndY = endY + cy - midY;
                float clampedStartX = Math.min(Math.max(movedStartX, bounds.left), bounds.right);
                float clampedStartY = Math.min(Math.max(movedStartY, bounds.top), bounds.bottom);
                float clampedEndX = Math.min(Math.max(movedEndX, bounds.left), bounds.right);
                float clampedEndY = Math.min(Math.max(movedEndY, bounds.top), bounds.bottom);

                // Shift both ends by the same amount so the edge stays inside the bounds without changing shape
                float resultEndX;
                // Example: bounds 0..100, start x 10, end x 60, touch x 10 gives moved x -15 and
                // 35; the start clamps to 0, so both ends shift by 15 to 0 and 50.
                if (clampedStartX == movedStartX) {
                    resultEndX = movedEndX;
                } else {
                    float shift = clampedStartX - movedStartX;
                    movedStartX += shift;
                    resultEndX = shift + movedEndX;
                }
                // This test compares against the end before the start shift was applied, so an end
                // that was in bounds before that shift is not corrected again.
                if (clampedEndX != movedEndX) {
                    float shift = clampedEndX - movedEndX;
                    movedStartX += shift;
                    resultEndX += shift;
                }
                float resultEndY;
                if (clampedStartY == movedStartY) {
                    resultEndY = movedEndY;
                } else {
                    float shift = clampedStartY - movedStartY;
                    movedStartY += shift;
                    resultEndY = shift + movedEndY;
                }
                if (clampedEndY != movedEndY) {
                    float shift = clampedEndY - movedEndY;
                    movedStartY += shift;
                    resultEndY += shift;
                }

                this.workingPoints[startXIndex] = movedStartX;
                this.workingPoints[startYIndex] = movedStartY;
                this.workingPoints[endXIndex] = resultEndX;
                this.workingPoints[endYIndex] = resultEndY;
                // Both ends moved, so the shape is checked around each of them and both checks
                // must pass.
                boolean valid2 = isValidQuad(this.workingPoints, endXIndex) && isValidQuad(this.workingPoints, startXIndex);
                if (!valid2 && this.valid) {
                    this.savedEdgeStart.set(this.points[startXIndex], this.points[startYIndex]);
                    this.savedEdgeEnd.set(this.points[endXIndex], this.points[endYIndex]);
                    this.savedEdgeIndex = this.activeEdge;
                    this.savedEdgeEndIndex = this.activeEdgeEnd;
                }
                this.valid = valid2;
                System.arraycopy(this.workingPoints, 0, this.points, 0, this.workingPoints.length);
                updateMappedPoints();
                refreshOutline();
                this.onChanged.invoke();
                return true;
            }
            // ACTION_UP and ACTION_CANCEL: end a corner drag, end an edge drag or complete a
            // delete click.
            case 1:
            case 3: {
                // In auto-fit mode an invalid shape whose corner 0 still equals savedCorner
                // reports onBlocked and returns without resetting the drag state.
                if (this.autoFit && !this.valid && this.points[0] == this.savedCorner.x && this.points[1] == this.savedCorner.y) {
                    this.onBlocked.invoke(this.tag);
                    return true;
                }
                if (this.activeCorner != -1) {
                    // Only a valid auto-fit result is reordered; an invalid one snaps back below.
                    if (this.autoFit && this.valid) {
                        // Reorder the corners as top-left, top-right, bottom-right, bottom-left
                        Pair topLeft = new Pair(Float.valueOf(this.points[0]), Float.valueOf(this.points[1]));
                        Pair topRight = new Pair(Float.valueOf(this.points[0]), Float.valueOf(this.points[1]));
                        Pair bottomRight = new Pair(Float.valueOf(this.points[0]), Float.valueOf(this.points[1]));
                        Pair bottomLeft = new Pair(Float.valueOf(this.points[0]), Float.valueOf(this.points[1]));

                        // Each candidate starts at corner 0 and is replaced by any corner at least
                        // as far in its direction; for corners (10,10),(90,10),(90,80),(10,80)
                        // top-right becomes (90,10) and bottom-right becomes (90,80).
                        for (int i = 0; i < this.points.length / 2; i++) {
                            float topLeftX = ((Number) topLeft.component1()).floatValue();
                            float topLeftY = ((Number) topLeft.component2()).floatValue();
                            float topRightX = ((Number) topRight.component1()).floatValue();
                            float topRightY = ((Number) topRight.component2()).floatValue();
                            float bottomRightX = ((Number) bottomRight.component1()).floatValue();
                            float bottomRightY = ((Number) bottomRight.component2()).floatValue();
                            float bottomLeftX = ((Number) bottomLeft.component1()).floatValue();
                            float bottomLeftY = ((Number) bottomLeft.component2()).floatValue();
                            if ((this.points[(i * 2)] <= topLeftX) & (this.points[((i * 2) + 1)] <= topLeftY)) {

                                topLeft = new Pair(Float.valueOf(this.points[(i * 2)]), Float.valueOf(this.points[((i * 2) + 1)]));
                            }
                            if ((this.points[(i * 2)] >= topRightX) & (this.points[((i * 2) + 1)] <= topRightY)) {

                                topRight = new Pair(Float.valueOf(this.points[(i * 2)]), Float.valueOf(this.points[((i * 2) + 1)]));
                            }
                            if ((this.points[(i * 2)] >= bottomRightX) & (this.points[((i * 2) + 1)] >= bottomRightY)) {

                                bottomRight = new Pair(Float.valueOf(this.points[(i * 2)]), Float.valueOf(this.points[((i * 2) + 1)]));
                            }
                            if ((this.points[(i * 2)] <= bottomLeftX) & (this.points[((i * 2) + 1)] >= bottomLeftY)) {

                                bottomLeft = new Pair(Float.valueOf(this.points[(i * 2)]), Float.valueOf(this.points[((i * 2) + 1)]));
                            }
                        }

                        // The four winners are written back in the order top-left, top-right,
                        // bottom-right, bottom-left, the order that the outline and the edge
                        // indices follow.
                        System.arraycopy(new float[]{((Number) topLeft.component1()).floatValue(), ((Number) topLeft.component2()).floatValue(), ((Number) topRight.component1()).floatValue(), ((Number) topRight.component2()).floatValue(), ((Number) bottomRight.component1()).floatValue(), ((Number) bottomRight.component2()).floatValue(), ((Number) bottomLeft.component1()).floatValue(), ((Number) bottomLeft.component2()).floatValue()}, 0, this.points, 0, 8);
                        updateMappedPoints();
                        refreshOutline();
                    }
                    this.activeCorner = -1;
                    this.touchPoint = null;
                    // An invalid release animates the dragged corner from its current spot back to
                    // savedCorner over 200 ms with accelerating timing.
                    if (!this.valid) {
                        int cornerIndex = this.savedCornerIndex;
                        if (cornerIndex != -1) {
                            int xIndex = cornerIndex * 2;
                            int yIndex = xIndex + 1;
                            float fromX = this.points[xIndex];
                            float fromY = this.points[yIndex];
                            float toX = this.savedCorner.x;
                            float toY = this.savedCorner.y;
                            ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);


                            anim.setDuration(200L);
                            anim.setInterpolator(this.interpolator);
                            // The updater gets the start and target coordinates, the indices to
                            // write and the auto-fit flag; the listener gets the final target for
                            // when the animation ends.
                            anim.addUpdateListener(new PairAnimationUpdater(fromX, toX, fromY, toY, this.points, xIndex, yIndex, this.autoFit, this));
                            anim.addListener(new StateRestoreListener(this, xIndex, yIndex, toX, toY));
                            this.animator = anim;
                            anim.start();
                        }
                    } else {
                        Function0<Unit> function0 = this.onFinished;
                        if (function0 != null) {
                            function0.invoke();
                        }
                    }
                    this.onChanged.invoke();
                    // Auto-fit lasts for one corner gesture only; the next press hit-tests corners
                    // normally.
                    if (this.autoFit) {
                        this.autoFit = false;
                    }
                    this.onEditEnd.invoke();
                    return true;
                } else if (this.activeEdge != -1) {
                    this.activeEdge = -1;
                    this.activeEdgeEnd = -1;
                    this.lineDragPoint = null;
                    if (!this.valid) {
                        int startIndex = this.savedEdgeIndex;
                        int endIndex = this.savedEdgeEndIndex;


                        // No snap-back runs if no invalid position was ever recorded, even though
                        // valid is false.
                        if (startIndex != -1) {
                            int startXIndex = startIndex * 2;
                            int startYIndex = startXIndex + 1;
                            float fromStartX = this.points[startXIndex];
                            float fromStartY = this.points[startYIndex];

                            float toStartX = this.savedEdgeStart.x;
                            float toStartY = this.savedEdgeStart.y;

                            int endXIndex = endIndex * 2;
                            int endYIndex = endXIndex + 1;
                            float fromEndX = this.points[endXIndex];
                            float fromEndY = this.points[endYIndex];

                            float toEndX = this.savedEdgeEnd.x;
                            float toEndY = this.savedEdgeEnd.y;
                            ValueAnimator anim2 = ValueAnimator.ofFloat(0.0f, 1.0f);

                            anim2.setDuration(200L);
                            anim2.setInterpolator(this.interpolator);
                            anim2.addUpdateListener(new QuadAnimationUpdater(fromStartX, toStartX, fromStartY, toStartY, fromEndX, toEndX, fromEndY, toEndY, this.points, startXIndex, startYIndex, endXIndex, endYIndex, this));
                            anim2.addListener(new ExtendedEndListener(this, startXIndex, startYIndex, toStartX, toStartY, endXIndex, endYIndex, toEndX, toEndY));
                            this.animator = anim2;
                            anim2.start();
                        }
                    } else {
                        Function0<Unit> function02 = this.onFinished;
                        if (function02 != null) {
                            function02.invoke();
                        }
                    }
                    this.onChanged.invoke();
                    this.onSnapDone.invoke();
                    return true;
                } else if (event.getAction() == 1 && this.handleTouched && isOnDeleteButton(event.getX(), event.getY())) {
                    this.handleTouched = false;
                    this.onDeleteClick.invoke(this.tag);
                    return true;
                } else {
                    // Any other release clears the delete press and leaves the event unconsumed.
                    this.handleTouched = false;
                    return false;
                }
            }
            // Other actions fall through with result, which is still false here.
            default:
                return result;
        }
    }

    /**
     * Starts a corner drag: it records the corner and touch point and cancels any snap-back still
     * running, so that move events can edit workingPoints.
     */
    public final void startDrag(MotionEvent event, int index) {

        this.activeCorner = index;
        this.touchPoint = new PointF(event.getX(), event.getY());
        ValueAnimator oldAnim = this.animator;
        if (oldAnim != null) {
            oldAnim.cancel();
        }

        t.this_(this.points, this.workingPoints);

        this.onChanged.invoke();
    }

    /**
     * Hit-tests a point against a square around the delete button center; it is false when there
     * is no shape or the editor is not editable.
     */
    public final boolean isOnDeleteButton(float x, float y) {
        boolean z = false;
        float[] points = this.points;
        if (points[0] == -1.0f || !this.editable) {
            return false;
        }
        int deleteSize = this.deleteDrawable.getIntrinsicWidth() / 2;
        Pair<Float, Float> center = getDeleteButtonCenter();
        float btnX = ((Number) center.component1()).floatValue();
        float btnY = ((Number) center.component2()).floatValue();
        float distX = Math.abs(btnX - x);
        float distY = Math.abs(btnY - y);
        // As in the corner test, x uses <= and y uses <, so the box is open on the far y side.
        if (distX <= (float) deleteSize && distY < (float) deleteSize) {
            z = true;
        }
        return z;
    }

    /**
     * The provider's result decides whether the outline is rebuilt from points or cleared.
     */
    public final void refreshOutline() {
        updateOutlinePath((Drawable) this.cornerDrawableProvider.invoke());
    }

    // Rejects shapes whose corners are too close together, that are not convex,
    // or whose edges next to the given corner are blocked
    public final boolean isValidQuad(float[] pts, int index) {
        // Every pair of corners is compared once, six pairs for four corners, and any pair closer
        // than minDistance rejects the shape.
        int count = (pts.length / 2) - 1;
        for (int i = 0; i < count; i++) {
            int pointCount = pts.length / 2;
            for (int j = i + 1; j < pointCount; j++) {
                int first = (i * 2) % pts.length;
                int second = (j * 2) % pts.length;
                double firstX = pts[first];
                float firstY = pts[first + 1];
                if (Math.hypot(pts[second] - firstX, (double) pts[second + 1] - firstY) < this.minDistance) {
                    return false;
                }
            }
        }
        int pointCount = pts.length / 2;
        int k = 0;
        // For each corner k with its next two corners, the cross product of the turns must not be
        // negative, so all turns go the same way in screen coordinates.
        while (k < pointCount) {
            int aIndex = (k * 2) % pts.length;
            int next = k + 1;
            int bIndex = (next * 2) % pts.length;
            int cIndex = ((k + 2) * 2) % pts.length;
            double ax = pts[aIndex];
            double ay = pts[aIndex + 1];
            double bx = pts[bIndex];
            double by = pts[bIndex + 1];
            float cx = pts[cIndex];
            // Example: (0,0),(10,0),(10,10) gives (10-0)*(10-0) - (10-10)*(0-0) = 100, an accepted
            // turn; a reflex corner gives a negative value and is rejected.
            if ((pts[cIndex + 1] - by) * (bx - ax) - (cx - bx) * (by - ay) < 0.0) {
                return false;
            }
            k = next;
        }
        int end = pts.length;
        // index is an x index; for index 0, previous wraps to 6, so the checked edges run corner
        // 3→0 and corner 0→1.
        int previous = index >= 2 ? index - 2 : end - 2;
        PointF a = new PointF(pts[previous % end], pts[(previous + 1) % end]);
        PointF b = new PointF(pts[index % end], pts[(index + 1) % end]);
        PointF c = new PointF(pts[(index + 2) % end], pts[(index + 3) % end]);
        // The geometric checks above run first; after them isMoveBlocked and then crossesEdge for
        // each of the two adjacent edges must all return false.
        if ((!this.isMoveBlocked.invoke(this)) && ((!this.crossesEdge.invoke(this, a, b)) && (!this.crossesEdge.invoke(this, b, c)))) {
            return true;
        }
        return false;
    }

    /**
     * mapPoints works in place, so mappedPoints ends up in transform's coordinate space after each
     * accepted move or reorder.
     */
    public final void updateMappedPoints() {
        t.this_(this.points, this.mappedPoints);
        this.transform.mapPoints(this.mappedPoints);
    }
}
