/*
 * Converts highlight strokes and rectangles by one value, padding, read from the
 * edit_sign_frame_padding dimension or passed in directly. scaleHighlights builds new
 * HighlightPathAction2 objects whose path coordinates, control points and stroke width are
 * multiplied by that value. inflate grows a rectangle by the same value on each side.
 */
package com.brivirel.scanner.highlight;

import android.content.res.Resources;
import android.graphics.RectF;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2;
import com.brivirel.scanner.documents.entities.highlight.HighlightType;
import com.brivirel.scanner.documents.entities.sign.LinePathAction;
import com.brivirel.scanner.documents.entities.sign.MovePathAction;
import com.brivirel.scanner.documents.entities.sign.PathAction;
import com.brivirel.scanner.documents.entities.sign.QuadPathAction;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Scales highlight paths by a fixed factor and pads rectangles by the same amount.
 */
public final class HighlightScaler {

  public final float padding;

  public HighlightScaler(Resources resources) {
    this.padding = resources.getDimension(R.dimen.edit_sign_frame_padding);
  }

  /** Returns copies of the highlights with path coordinates and stroke width multiplied by the factor. */
  public ArrayList scaleHighlights(List signature) {
    // The unchecked cast assumes every element is a HighlightPathAction2; any other element fails
    // with ClassCastException during iteration.
    Iterable<HighlightPathAction2> highlights = (Iterable<HighlightPathAction2>) signature;
    ArrayList scaled = new ArrayList<>(signature.size());
    for (HighlightPathAction2 highlight : highlights) {
      PathAction source = highlight.getPathAction();
      // The padding value is the multiplier. With padding 2, a line to (10, 5) with width 3
      // becomes a line to (20, 10) with width 6.
      float scale = padding;
      PathAction action;
      if (source instanceof MovePathAction) {
        action = new MovePathAction(source.getOffsetX() * scale, source.getOffsetY() * scale, source.getTimestamp());
      } else if (source instanceof LinePathAction) {
        action = new LinePathAction(source.getOffsetX() * scale, source.getOffsetY() * scale, source.getTimestamp());
      } else {
        if (!(source instanceof QuadPathAction)) {
          // Any PathAction subtype other than move, line or quad throws here.
          throw new NoWhenBranchMatchedException();
        }
        QuadPathAction quad = (QuadPathAction) source;
        action = new QuadPathAction(
            source.getOffsetX() * scale, source.getOffsetY() * scale, quad.getControlX() * scale, quad.getControlY() * scale, source.getTimestamp());
      }
      HighlightType type = highlight.getHighlightType();
      // Type, color, opacity and time pass through unchanged; only coordinates and stroke width
      // scale.
      scaled.add(new HighlightPathAction2(
          type, highlight.getColor(), action, highlight.getStrokeWidth() * scale, highlight.getOpacity()));
    }
    return scaled;
  }

  public RectF inflate(RectF src) {
    float margin = padding;
    // Example: padding 4 turns (10, 10, 50, 30) into (6, 6, 54, 34). A new rectangle is returned
    // and src is left unchanged.
    return new RectF(
        src.left - margin, src.top - margin, src.right + margin, src.bottom + margin);
  }

  /**
   * Lets callers supply the value without going through Resources.
   */
  public HighlightScaler(float padding) {
    this.padding = padding;
  }
}
