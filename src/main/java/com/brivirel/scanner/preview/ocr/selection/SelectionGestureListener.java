/*
 * Sends gesture callbacks to one of several targets chosen by kind. Kind 0 implements OCR text
 * selection: a long press hit-tests recognized characters and reports a TextSelection, and a
 * single tap reports whether it landed outside the current selection. Both map the touch into
 * image space through the view's matrix. Long presses on the other kinds are forwarded to the
 * target's long-click listener. Flings are not consumed by any kind.
 */
package com.brivirel.scanner.preview.ocr.selection;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivirel.scanner.documents.entities.text.TextBlock2;
import com.brivirel.scanner.documents.entities.text.TextChar;
import com.brivirel.scanner.documents.entities.text.TextLine2;
import com.brivirel.scanner.preview.ocr.zoom.ZoomAttacher;
import com.github.chrisbanes.photoview.n_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Gesture listener shared by several targets: kind 0 is an {@link OcrDrawImageView},
 * kind 1 a {@link ZoomAttacher}, any other kind a photo view attacher.
 */
public final class SelectionGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    /**
     * Must match kind, because each branch casts it; a mismatched pair throws ClassCastException
     * on the first gesture.
     */
    public final View.OnTouchListener target;

    public SelectionGestureListener(View.OnTouchListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Every branch returns false, since the SimpleOnGestureListener default also returns
        // false.
        switch (kind) {
            case 1:
                return false;
            case 2:
                return false;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        switch (kind) {
            case 0: {
                OcrDrawImageView view = (OcrDrawImageView) target;
                // touchPoint is a buffer owned by the view and reused on each gesture, so x and y
                // are read right after the mapping overwrites it.
                float[] touchPoint = view.touchPoint;
                // Maps the event into image coordinates and stores them in touchPoint.
                OcrDrawImageView.mapEventPoint(e, view.matrix, touchPoint);
                float x = touchPoint[0];
                float y = touchPoint[1];
                if (timber.log.c_2.try_() > 0) {
                    timber.log.c_2.if_("onLongPress x " + x + " y " + y);
                }

                SelectionState selectionState = view.selectionState;

                TextSelection textSelection = null;

                // Walks blocks, then lines, then characters; the first character hit wins, and the
                // labeled break leaves all three loops.
                search:
                for (TextBlock2 line : (List<TextBlock2>) selectionState.lines) {
                    for (TextLine2 textBlock : (List<TextLine2>) line.lines) {
                        for (TextChar textChar : (Iterable<TextChar>) textBlock.elements) {
                            RectF chBox = new RectF(textChar.boundingBox);
                            Rect lineB = textBlock.boundingBox;
                            float h = (float) lineB.top;
                            float s = (float) lineB.bottom;
                            // The character box is stretched to its line's full height, so taps
                            // above or below a short glyph still hit it. For example, char
                            // (10,20,18,30) in a line spanning 15 to 35 becomes (10,15,18,35), and
                            // (12,33) then hits.
                            chBox.top = h;
                            chBox.bottom = s;
                            if (chBox.contains(x, y)) {
                                // Each end is looked up in words by value, at the glyph's left and
                                // right edge on the line's bottom; indexOf gives -1 when no equal
                                // point exists.
                                textSelection = new TextSelection(selectionState.words.indexOf(new PointF(chBox.left, s)), selectionState.words.indexOf(new PointF(chBox.right, s)));
                                break search;
                            }
                        }
                    }
                }

                // With no hit, or with no listener, the long press has no effect.
                if (textSelection != null) {
                    Function1 selected = view.getOnElementSelected();
                    if (selected != null) {
                        selected.invoke(textSelection);
                    }
                }
                return;
            }
            case 1: {
                ZoomAttacher zoomAttacher = (ZoomAttacher) target;
                View.OnLongClickListener longClickListener = zoomAttacher.longClickListener;
                if (longClickListener != null) {
                    // Forwards to the attacher's long-click listener with its view; without a
                    // listener nothing happens.
                    longClickListener.onLongClick(zoomAttacher.view);
                }
                return;
            }
            default: {
                // Any kind other than 0 and 1, including 2, reaches this cast.
                n_2 photoView = (n_2) target;
                View.OnLongClickListener longClickListener = photoView.c;
                if (longClickListener != null) {
                    longClickListener.onLongClick(photoView.volatile_);
                }
                return;
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (kind) {
            case 0: {
                OcrDrawImageView view = (OcrDrawImageView) target;
                float[] touchPoint = view.touchPoint;
                OcrDrawImageView.mapEventPoint(e, view.matrix, touchPoint);
                boolean outsideSelection = false;
                float x = touchPoint[0];
                float y = touchPoint[1];
                if (timber.log.c_2.try_() > 0) {
                    timber.log.c_2.if_("onSingleTapUp x " + x + " y " + y);
                }
                Function1 onSingleTap = view.onSingleTap;
                // With no tap listener, no hit test runs, but the tap is still consumed below.
                if (onSingleTap != null) {
                    SelectionState selectionState = view.selectionState;
                    PointF start = selectionState.startPoint;
                    // Reports whether the tap landed outside every selected part of a line.
                    search:
                    {
                        // If the start or end point is missing, control drops out of the block and
                        // the tap counts as outside the selection.
                        if (start != null) {
                            PointF end = selectionState.endPoint;
                            if (end != null) {
                                SelectionBounds bounds = new SelectionBounds(start, end);
                                for (TextBlock2 block : (List<TextBlock2>) selectionState.lines) {
                                    for (Object line : (Iterable) block.lines) {
                                        RectF selected = SelectionState.clipToSelection(bounds, start, end, (TextLine2) line);
                                        if (selected != null && selected.contains(x, y)) {
                                            // Leaving the block here skips the assignment below,
                                            // so outsideSelection stays false.
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                        outsideSelection = true;
                    }
                    onSingleTap.invoke(outsideSelection);
                }
                // Kind 0 always consumes the tap, whether or not a listener is set.
                return true;
            }
            default:
                return super.onSingleTapUp(e);
        }
    }
}
