/*
 * Shows an image with highlights over recognized text and two draggable selection handles, and
 * turns touches into changes to the selection held in a SelectionModel. New overlay data and each
 * drawable or size change pass the content area (measured size minus padding) to the model. onDraw
 * paints a rectangle for each text element in the start–end range, then the handle drawables.
 * onTouch records in touchMode whether a press began on a handle. While a handle is dragged, its
 * point snaps to an anchor and the handles swap roles when they cross, and other gestures go to a
 * GestureDetector built around OcrGestureListener.
 */
package com.brivirel.scanner.preview.ocr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.TextLine;
import unnamed.TextElement;
import unnamed.SelectionRange;
import unnamed.TouchModeMappings;
import unnamed.OcrGestureListener;
import unnamed.RecognizedTextOverlay;
import unnamed.TouchMode;
import unnamed.SelectionModel;
import unnamed.HandleDrawables;
import unnamed.SelectedElement;
import unnamed.UnmatchedBranchException;
import unnamed.ValuePair;
import unnamed.NoResult;
import unnamed.Callback;
import unnamed.ConstructorMarker;
import unnamed.Logger;

public final class OcrDrawImageView extends ImageView implements View.OnTouchListener {
   /**
    * Holds the overlay data, the start and end points, the anchors, the text lines and the
    * highlight paint that drawing and touch handling share.
    */
   public final SelectionModel selectionModel;
   private final GestureDetector gestureDetector;
   private final HandleDrawables handleDrawables;
   @Nullable
   private Callback<? super Boolean, NoResult> onClickListener;
   @Nullable
   private Callback<? super SelectedElement, NoResult> onElementSelectedListener;
   /**
    * One of the TouchMode constants, and touchMode minus one indexes the onUp and onMove tables in
    * onTouch.
    */
   private int touchMode;

   public static final SelectionModel getSelectionModel(OcrDrawImageView view) {
      return view.selectionModel;
   }

   /**
    * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
    * one-argument constructor passes 6, so both take defaults, and the two-argument one passes 4,
    * so it keeps attrs.
    */
   public OcrDrawImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, ConstructorMarker marker) throws Throwable {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public OcrDrawImageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
      super(context, attrs, defStyleAttr);
      Resources resources = context.getResources();
      Resources.Theme theme = context.getTheme();
      this.handleDrawables = new HandleDrawables(resources, theme);
      // Assigned only after super returns, so any override the superclass constructor calls still
      // sees this field as null.
      this.selectionModel = new SelectionModel();
      this.setOnTouchListener((View.OnTouchListener)this);
      this.touchMode = TouchMode.NONE;
      GestureDetector.OnGestureListener listener = (GestureDetector.OnGestureListener)new OcrGestureListener(this);
      this.gestureDetector = new GestureDetector(context, listener);
   }

   public OcrDrawImageView(@NotNull Context context) throws Throwable {
      this(context, (AttributeSet)null, 0, 6, (ConstructorMarker)null);
   }

   public OcrDrawImageView(@NotNull Context context, @Nullable AttributeSet attrs) throws Throwable {
      this(context, attrs, 0, 4, (ConstructorMarker)null);
   }

   @Nullable
   public final Callback<Boolean, NoResult> getOnClick() {
      return (Callback<Boolean, NoResult>)this.onClickListener;
   }

   public final void setOnClick(@Nullable Callback<? super Boolean, NoResult> listener) {
      this.onClickListener = listener;
   }

   @Nullable
   public final Callback<SelectedElement, NoResult> getOnElementSelected() {
      return (Callback<SelectedElement, NoResult>)this.onElementSelectedListener;
   }

   public final void setOnElementSelected(@Nullable Callback<? super SelectedElement, NoResult> listener) {
      this.onElementSelectedListener = listener;
   }

   /**
    * Stores new overlay data, refreshes the model's image bounds from the content area and asks
    * for a redraw. A view measured at 1080 by 1920 with 16 px padding on each side gives the model
    * 1048 by 1888.
    */
   public final void setRecognizedTextOverlayData(@NotNull RecognizedTextOverlay overlayData) {
      this.selectionModel.overlayData = overlayData;
      Drawable drawable = this.getDrawable();
      int measuredWidth = this.getMeasuredWidth();
      int paddingLeft = this.getPaddingLeft();
      int paddingRight = this.getPaddingRight();
      int measuredHeight = this.getMeasuredHeight();
      int paddingTop = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      this.selectionModel.updateImageBounds(drawable, measuredWidth - paddingLeft - paddingRight, measuredHeight - paddingTop - paddingBottom);
      this.invalidate();
   }

   @Override
   public final void setImageDrawable(@Nullable Drawable drawable) {
      // The message is built only when treeCount is above zero, so with no trees the string work
      // is skipped.
      if(Logger.treeCount() > 0) {
         Logger.debug(new StringBuilder().append("setImageDrawable ")
                 .append(drawable != null ? (Object)Integer.valueOf(drawable.hashCode()) : "null").toString());
      }

      super.setImageDrawable(drawable);
      int measuredWidth = this.getMeasuredWidth();
      int paddingLeft = this.getPaddingLeft();
      int paddingRight = this.getPaddingRight();
      int measuredHeight = this.getMeasuredHeight();
      int paddingTop = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      // Checked because setImageDrawable can run during the superclass constructor, while this
      // field is still null.
      if(this.selectionModel != null) {
         this.selectionModel.updateImageBounds(drawable, measuredWidth - paddingLeft - paddingRight, measuredHeight - paddingTop - paddingBottom);
      }
   }

   /**
    * Refreshes the model's image bounds from the measured size minus padding, not from the width
    * and height arguments.
    */
   @Override
   protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      if(Logger.treeCount() > 0) {
         Logger.debug("onSizeChanged w " + width + ", h " + height + ", oldw " + oldWidth + ", oldh " + oldHeight);
      }

      Drawable drawable = this.getDrawable();
      int measuredWidth = this.getMeasuredWidth();
      int paddingLeft = this.getPaddingLeft();
      int paddingRight = this.getPaddingRight();
      int measuredHeight = this.getMeasuredHeight();
      int paddingTop = this.getPaddingTop();
      int paddingBottom = this.getPaddingBottom();
      this.selectionModel.updateImageBounds(drawable, measuredWidth - paddingLeft - paddingRight, measuredHeight - paddingTop - paddingBottom);
   }

   @Override
   protected final void onDraw(@NotNull Canvas canvas) {
      // The image is drawn first, then the highlights, then the handles, so the handles stay on
      // top.
      super.onDraw(canvas);
      SelectionModel model = this.selectionModel;
      PointF start = model.startPoint;
      if(start != null) {
         PointF end = model.endPoint;
         if(end != null) {
            SelectionRange range = new SelectionRange(start, end);
            // Every element of every line is tested against the range, and elements for which
            // elementRect gives null get no rectangle.
            Iterator lines = ((Iterable)model.lines).iterator();
            while(lines.hasNext()) {
               for(TextElement element : ((TextLine)lines.next()).elements) {
                  RectF rect = SelectionModel.elementRect(range, start, end, element);
                  if(rect != null) {
                     canvas.drawRect(rect, model.highlightPaint);
                  }
               }
            }
         }
      }

      PointF startHandlePoint = this.selectionModel.startPoint;
      if(startHandlePoint != null) {
         HandleDrawables handles = this.handleDrawables;
         int top = (int) startHandlePoint.y;
         int right = (int) startHandlePoint.x;
         // The start handle hangs below and to the left of its point. A start at (200, 300) with a
         // 40 by 50 drawable gives bounds (160, 300, 200, 350).
         Rect bounds = new Rect(right - handles.startHandle.getIntrinsicWidth(), top, right, handles.startHandle.getIntrinsicHeight() + top);
         handles.startHandle.setBounds(bounds);
         handles.startHandle.draw(canvas);
      }

      PointF endHandlePoint = this.selectionModel.endPoint;
      if(endHandlePoint != null) {
         HandleDrawables handles = this.handleDrawables;
         int left = (int) endHandlePoint.x;
         int top = (int) endHandlePoint.y;
         // The end handle hangs below and to the right, with its top-left corner at the end point.
         Rect bounds = new Rect(left, top, handles.endHandle.getIntrinsicWidth() + left, handles.endHandle.getIntrinsicHeight() + top);
         handles.endHandle.setBounds(bounds);
         handles.endHandle.draw(canvas);
      }

   }

   @Override
   public final boolean onTouch(@NotNull View view, @NotNull MotionEvent event) {
      // Action codes 0, 1 and 2 are MotionEvent's down, up and move.
      switch(event.getAction()) {
         case 0: {
            float x = event.getX();
            float y = event.getY();
            // decide which selection handle, if any, the touch starts on
            int mode;
            // The start handle is tested first, so it wins where the two rectangles overlap. These
            // rectangles must match the ones onDraw paints.
            pick: {
               PointF start = this.selectionModel.startPoint;
               if(start != null) {
                  HandleDrawables handles = this.handleDrawables;
                  int top = (int) start.y;
                  int right = (int) start.x;
                  Rect startRect = new Rect(right - handles.startHandle.getIntrinsicWidth(), top, right, handles.startHandle.getIntrinsicHeight() + top);
                  if(startRect.contains((int) x, (int) y)) {
                     mode = TouchMode.START_HANDLE;
                     break pick;
                  }
               }

               PointF end = this.selectionModel.endPoint;
               if(end != null) {
                  HandleDrawables handles = this.handleDrawables;
                  int left = (int) end.x;
                  int top = (int) end.y;
                  Rect endRect = new Rect(left, top, handles.endHandle.getIntrinsicWidth() + left, handles.endHandle.getIntrinsicHeight() + top);
                  if(endRect.contains((int) x, (int) y)) {
                     mode = TouchMode.END_HANDLE;
                  } else {
                     mode = TouchMode.NONE;
                  }
               } else {
                  mode = TouchMode.NONE;
               }
            }

            this.touchMode = mode;
            // Presses that miss both handles go to the gesture detector, which then sees the whole
            // gesture from the down event on.
            if(this.touchMode != TouchMode.START_HANDLE && this.touchMode != TouchMode.END_HANDLE) {
               return this.gestureDetector.onTouchEvent(event);
            }
            // Stops the parent from intercepting the moves that follow, so a handle drag is not
            // taken over as a scroll.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
         }
         case 1:
            // The table maps touchMode to a branch. 1 and 2 end a handle drag by releasing the
            // parent and resetting touchMode, 3 forwards the event, and any other value throws.
            switch(TouchModeMappings.onUp[this.touchMode - 1]) {
               case 1:
               case 2:
                  view.getParent().requestDisallowInterceptTouchEvent(false);
                  this.touchMode = TouchMode.NONE;
                  return true;
               case 3:
                  return this.gestureDetector.onTouchEvent(event);
               default:
                  throw new UnmatchedBranchException();
            }
         case 2:
            switch(TouchModeMappings.onMove[this.touchMode - 1]) {
               case 1: {
                  // Moves the start point to the anchor that nearestAnchor picks for the touch,
                  // given the end point, or the origin when there is none.
                  SelectionModel model = this.selectionModel;
                  PointF touchPoint = new PointF(event.getX(), event.getY());
                  List anchors = model.anchorPoints;
                  PointF end = model.endPoint;
                  PointF snapped = SelectionModel.nearestAnchor(anchors, touchPoint, end == null ? new PointF(0.0F, 0.0F) : end);
                  PointF previousStart = model.startPoint;
                  model.startPoint = snapped;
                  PointF currentEnd = model.endPoint;
                  PointF currentStart;
                  boolean crossed;
                  // crossed is true only when both points exist and handlesCrossed says so.
                  if(currentEnd != null && (currentStart = model.startPoint) != null) {
                     crossed = model.handlesCrossed(currentStart, currentEnd);
                  } else {
                     crossed = false;
                  }
                  PointF newStart = model.startPoint;
                  boolean moved = !(previousStart == null ? newStart == null : previousStart.equals(newStart));
                  ValuePair result = new ValuePair<>(crossed, moved);
                  boolean switchHandle = (Boolean)result.first;
                  boolean redraw = (Boolean)result.second;
                  // Once the handles cross, later moves update the end point, and the start point
                  // stays where this move put it.
                  if(switchHandle) {
                     this.touchMode = TouchMode.END_HANDLE;
                  }

                  // Redraws only when the snapped start differs from the previous one, so moves
                  // that snap to the same point cause no redraw.
                  if(redraw) {
                     this.invalidate();
                  }

                  return true;
               }
               // Mirrors the start-handle branch with the roles of the two points swapped.
               case 2: {
                  SelectionModel model = this.selectionModel;
                  PointF touchPoint = new PointF(event.getX(), event.getY());
                  List anchors = model.anchorPoints;
                  PointF start = model.startPoint;
                  PointF snapped = SelectionModel.nearestAnchor(anchors, touchPoint, start == null ? new PointF(0.0F, 0.0F) : start);
                  PointF previousEnd = model.endPoint;
                  model.endPoint = snapped;
                  PointF currentEnd = model.endPoint;
                  PointF currentStart;
                  boolean crossed;
                  if(currentEnd != null && (currentStart = model.startPoint) != null) {
                     crossed = model.handlesCrossed(currentStart, currentEnd);
                  } else {
                     crossed = false;
                  }
                  PointF newEnd = model.endPoint;
                  boolean moved = !(previousEnd == null ? newEnd == null : previousEnd.equals(newEnd));
                  ValuePair result = new ValuePair<>(crossed, moved);
                  boolean switchHandle = (Boolean)result.first;
                  boolean redraw = (Boolean)result.second;
                  if(switchHandle) {
                     this.touchMode = TouchMode.START_HANDLE;
                  }

                  if(redraw) {
                     this.invalidate();
                  }

                  return true;
               }
               case 3:
                  return this.gestureDetector.onTouchEvent(event);
               default:
                  throw new UnmatchedBranchException();
            }
         // Every other action goes straight to the gesture detector.
         default:
            return this.gestureDetector.onTouchEvent(event);
      }
   }

   // Reports a tap; true when the tap falls outside every highlighted element.
   public static final void dispatchClick(OcrDrawImageView view, float x, float y) {
      // Without a listener, nothing is computed.
      Callback onClick = view.onClickListener;
      if(onClick != null) {
         SelectionModel model = view.selectionModel;
         PointF start = model.startPoint;
         boolean outsideSelection;
         search: {
            if(start != null) {
               PointF end = model.endPoint;
               if(end != null) {
                  SelectionRange range = new SelectionRange(start, end);
                  // The search stops at the first element whose highlight rectangle contains the
                  // tap, and elements with no rectangle never match.
                  lines: for(TextLine line : model.lines) {
                     Iterator elements = ((Iterable)line.elements).iterator();
                     RectF rect;
                     do {
                        if(!elements.hasNext()) {
                           continue lines;
                        }
                        rect = SelectionModel.elementRect(range, start, end, (TextElement)elements.next());
                     } while(rect == null || !rect.contains(x, y));
                     outsideSelection = false;
                     break search;
                  }
               }
            }
            // Reached when there is no full selection or when no highlighted element contains the
            // tap.
            outsideSelection = true;
         }
         onClick.invoke(outsideSelection);
      }
   }
}
