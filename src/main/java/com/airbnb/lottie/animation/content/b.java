/*
 * Draws animated strokes. The constructor turns the opacity, width, dash, offset and optional blur
 * models into animations, registers each with the layer and passes this object to each one's do_,
 * so changes end in do_() and a redraw. if_ must run before drawing, because it alone fills else_
 * with groups of paths, each tied to the w content that trims it, or to none. else_ builds the
 * paint from the current values and strokes every group, trimming where needed, while new_ reports
 * the bounds of the same paths. try_ replaces single animated properties with caller values.
 */
package com.airbnb.lottie.animation.content;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.z;

import java.util.ArrayList;
import java.util.List;

public abstract class b
    implements com.airbnb.lottie.animation.keyframe.a_2, l_2, f {

  /**
   * Color filter animation; it stays null until try_ installs one, and it is read in else_ only
   * when set.
   */
  public com.airbnb.lottie.animation.keyframe.s final_;
  public final PathMeasure do_ = new PathMeasure();
  /**
   * Scratch path reused by drawing and bounds for the combined, matrix-mapped paths of a group.
   */
  public final Path if_ = new Path();
  /**
   * Scratch path holding one transformed path at a time while a trimmed range is drawn.
   */
  public final Path for_ = new Path();
  public final RectF new_ = new RectF();
  /**
   * Filled only by if_; each entry pairs a list of paths with the trim path that applies to them,
   * which may be null.
   */
  public final ArrayList else_ = new ArrayList<>();
  public final com.airbnb.lottie.animation.a_2 this_ = new com.airbnb.lottie.animation.a_2(1);
  /**
   * Last blur radius seen, so an unchanged radius skips the mask filter work on the next draw.
   */
  public float throw_ = 0.0F;
  public final com.airbnb.lottie.w try_;
  public final com.airbnb.lottie.model.layer.c_2 case_;
  public final com.airbnb.lottie.animation.keyframe.e_2 catch_;
  public final com.airbnb.lottie.animation.keyframe.i_2 break_;
  public final com.airbnb.lottie.animation.keyframe.i_2 const_;
  public final ArrayList class_;
  /**
   * Dash intervals, sized once from the pattern length and refilled on every draw.
   */
  public final float[] goto_;
  public com.airbnb.lottie.animation.keyframe.e_2 super_;
  /**
   * Set only when the layer supplies class_() data; every try_ branch that uses it checks it for
   * null first.
   */
  public com.airbnb.lottie.animation.keyframe.h_2 while_;

  public b(
      com.airbnb.lottie.w lottieDrawable,
      com.airbnb.lottie.model.layer.c_2 layer,
      Paint.Cap cap,
      Paint.Join join,
      float miterLimit,
      com.airbnb.lottie.model.animatable.a_2 opacity,
      com.airbnb.lottie.model.animatable.b width,
      List dashPattern,
      com.airbnb.lottie.model.animatable.b offset) {
    this.try_ = lottieDrawable;
    this.case_ = layer;
    this_.setStyle(Paint.Style.STROKE);
    this_.setStrokeCap(cap);
    this_.setStrokeJoin(join);
    this_.setStrokeMiter(miterLimit);
    catch_ = opacity.if_();
    break_ = (com.airbnb.lottie.animation.keyframe.i_2) width.if_();
    // The offset is optional; a null model leaves const_ null, and the dash offset then becomes 0
    // in else_.
    if (offset == null) {
      const_ = null;
    } else {
      const_ = (com.airbnb.lottie.animation.keyframe.i_2) offset.if_();
    }

    class_ = new ArrayList<>(dashPattern.size());
    goto_ = new float[dashPattern.size()];
    for (int i = 0; i < dashPattern.size(); i++) {
      class_.add(((com.airbnb.lottie.model.animatable.b) dashPattern.get(i)).if_());
    }

    // Every animation is first registered with the layer and then handed this object through
    // do_(this).
    layer.case_(catch_);
    layer.case_(break_);
    for (int i = 0; i < class_.size(); i++) {
      layer.case_((com.airbnb.lottie.animation.keyframe.e_2) class_.get(i));
    }
    if (const_ != null) {
      layer.case_(const_);
    }

    catch_.do_(this);
    break_.do_(this);
    for (int i = 0; i < dashPattern.size(); i++) {
      ((com.airbnb.lottie.animation.keyframe.e_2) class_.get(i)).do_(this);
    }
    if (const_ != null) {
      const_.do_(this);
    }

    // Add the blur animation. Not all strokes have blur animations, so it's possible to be null.
    if (layer.catch_() != null) {
      // The blur value is the final_ field of the layer's catch_() data, read as a b model and
      // turned into an animation like the others.
      super_ = ((com.airbnb.lottie.model.animatable.b) layer.catch_().final_).if_();
      super_.do_(this);
      layer.case_(super_);
    }
    if (layer.class_() != null) {
      while_ =
          new com.airbnb.lottie.animation.keyframe.h_2(this, layer, layer.class_());
    }
  }

  /**
   * Implements the a_2 callback passed to each animation through do_(this); all it does is
   * invalidate the drawable so the next frame redraws.
   */
  @Override
  public final void do_() {
    try_.invalidateSelf();
  }

  /**
   * Sets alpha, width, dashes, color filter, blur and the class_() extras on the shared paint,
   * then strokes each group. It returns without drawing when the matrix collapses an axis or the
   * width is not positive.
   */
  @Override
  public void else_(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    AsyncUpdates drawUpdates = com.airbnb.lottie.c_2.do_;

    // Nothing is drawn when the matrix collapses an axis.
    float[] points = (float[]) com.airbnb.lottie.utils.h_2.new_.get();
    points[0] = 0.0F;
    points[1] = 0.0F;
    points[2] = 37394.73F;
    points[3] = 39575.234F;
    parentMatrix.mapPoints(points);
    if (points[0] == points[2] || points[1] == points[3]) {
      return;
    }

    com.airbnb.lottie.animation.keyframe.k_2 opacityAnimation =
        (com.airbnb.lottie.animation.keyframe.k_2) this.catch_;
    // Alpha is parentAlpha scaled by the opacity percentage: 255 with opacity 50 gives 255 / 255 *
    // 50 / 100 * 255 = 127.5, cast to 127, and the result is then clamped to 0..255.
    int alpha =
        (int)
            (parentAlpha
                / 255.0F
                * opacityAnimation.class_(opacityAnimation.if_(), opacityAnimation.new_())
                / 100.0F
                * 255.0F);
    PointF point = com.airbnb.lottie.utils.f.do_;
    int alphaClamped = Math.max(0, Math.min(255, alpha));
    com.airbnb.lottie.animation.a_2 paint = this.this_;
    paint.setAlpha(alphaClamped);

    float width = break_.class_();
    paint.setStrokeWidth(com.airbnb.lottie.utils.h_2.new_(parentMatrix) * width);
    // A width value of zero, or a matrix factor of zero, leaves nothing to stroke.
    if (paint.getStrokeWidth() <= 0.0F) {
      return;
    }

    // Dashes are at least 1 long and gaps at least 0.1, both scaled by the matrix.
    if (!class_.isEmpty()) {
      float scale = com.airbnb.lottie.utils.h_2.new_(parentMatrix);
      // Even slots are dashes and odd slots are gaps; with a scale of 2, a pattern of 0.5, 0 and 4
      // becomes 2, 0.2 and 8.
      for (int i = 0; i < class_.size(); i++) {
        float dashValue = (Float) ((com.airbnb.lottie.animation.keyframe.e_2) class_.get(i)).case_();
        goto_[i] = dashValue;
        if (i % 2 == 0) {
          if (dashValue < 1.0F) {
            goto_[i] = 1.0F;
          }
        } else if (dashValue < 0.1F) {
          goto_[i] = 0.1F;
        }
        goto_[i] *= scale;
      }
      // Without an offset animation the dashes start at 0; otherwise the offset is scaled like the
      // intervals.
      float offset =
          const_ == null
              ? 0.0F
              : ((Float) const_.case_()).floatValue() * scale;
      paint.setPathEffect(new DashPathEffect(goto_, offset));
      AsyncUpdates dashUpdates = com.airbnb.lottie.c_2.do_;
    }

    if (final_ != null) {
      paint.setColorFilter((ColorFilter) final_.case_());
    }

    if (super_ != null) {
      float blurRadius = (Float) super_.case_();
      // A zero radius removes the mask filter, and a radius equal to throw_ leaves the paint's
      // current filter in place.
      if (blurRadius == 0.0F) {
        paint.setMaskFilter(null);
      } else if (blurRadius != throw_) {
        com.airbnb.lottie.model.layer.c_2 layer = this.case_;
        BlurMaskFilter blur;
        // The layer caches one filter per radius, so strokes on that layer with the same radius
        // share it; a new radius of 10 creates a NORMAL blur of radius 5 and stores both values on
        // the layer.
        if (layer.finally_ == blurRadius) {
          blur = layer.package__2;
        } else {
          blur = layer.package__2 = new BlurMaskFilter(blurRadius / 2.0F, BlurMaskFilter.Blur.NORMAL);
          layer.finally_ = blurRadius;
        }
        paint.setMaskFilter(blur);
      }

      // This is recorded even for zero, so after a sequence of 10, 0, 10 the last 10 differs from
      // throw_ and the filter is applied again.
      throw_ = blurRadius;
    }

    if (while_ != null) {
      while_.if_(paint);
    }

    for (int i = 0; i < else_.size(); i++) {
      a_2 pathGroup = (a_2) else_.get(i);
      w trimPath = pathGroup.if_;
      Path path = this.if_;
      ArrayList paths = pathGroup.do_;

      if (trimPath != null) {
        AsyncUpdates buildUpdates = com.airbnb.lottie.c_2.do_;
        path.reset();
        // if_ stored the paths in the reverse of contentsAfter order, so adding them from last to
        // first restores the original order.
        for (int j = paths.size() - 1; j >= 0; j--) {
          path.addPath(((o) paths.get(j)).getPath(), parentMatrix);
        }
        // Start and end are percentages and the offset is in degrees: start 25, end 75 and offset
        // 90 become 0.25, 0.75 and 0.25.
        float start = (Float) trimPath.new_.case_() / 100.0F;
        float end = (Float) trimPath.try_.case_() / 100.0F;
        float offset = (Float) trimPath.case_.case_() / 360.0F;

        // Ranges that start below 1% and end above 99% count as untrimmed, and the whole combined
        // path is stroked in one call.
        if (start < 0.01F && end > 0.99F) {
          canvas.drawPath(path, paint);
          AsyncUpdates drawPathUpdates = com.airbnb.lottie.c_2.do_;
        } else {
          PathMeasure pathMeasure = this.do_;
          pathMeasure.setPath(path, false);
          // getLength covers only the current contour, so the lengths of all contours are summed
          // here.
          float pathMeasureLength = pathMeasure.getLength();
          while (pathMeasure.nextContour()) {
            pathMeasureLength = pathMeasure.getLength() + pathMeasureLength;
          }
          float offsetLength = offset * pathMeasureLength;
          float startLength = start * pathMeasureLength + offsetLength;
          // The end is capped one unit short of a full lap past the start, so the drawn range
          // never covers the whole length.
          float endLength = Math.min(end * pathMeasureLength + offsetLength, startLength + pathMeasureLength - 1.0F);
          float length = 0.0F;
          // Each path gets the part of the trimmed range that falls on it, including a range
          // that wraps past the total length.
          for (int j = paths.size() - 1; j >= 0; j--) {
            Path trimPathPath = this.for_;
            trimPathPath.set(((o) paths.get(j)).getPath());
            trimPathPath.transform(parentMatrix);
            pathMeasure.setPath(trimPathPath, false);
            float currentLength = pathMeasure.getLength();
            // With a total of 100, start 0.5, end 0.9 and offset 0.25, startLength is 75 and
            // endLength is 115, so 15 units wrap past the end. For two paths of length 50, the
            // first (length 0) takes this branch and draws 0 to 15 / 50 = 0.3 of itself. The
            // second (length 50) reaches the last branch and draws from (75 - 50) / 50 = 0.5 to
            // 1.0.
            if (endLength > pathMeasureLength
                && endLength - pathMeasureLength < length + currentLength
                && length < endLength - pathMeasureLength) {
              float startValue = startLength > pathMeasureLength ? (startLength - pathMeasureLength) / currentLength : 0.0F;
              float endValue = Math.min((endLength - pathMeasureLength) / currentLength, 1.0F);
              com.airbnb.lottie.utils.h_2.do_(startValue, endValue, 0.0F, trimPathPath);
              canvas.drawPath(trimPathPath, paint);
            } else if (length + currentLength < startLength || length > endLength) {
              // Outside the trimmed range.
            } else if (length + currentLength <= endLength && startLength < length) {
              // The path lies wholly inside the range, so it is drawn untrimmed.
              canvas.drawPath(trimPathPath, paint);
            } else {
              float startValue = startLength < length ? 0.0F : (startLength - length) / currentLength;
              float endValue = endLength > length + currentLength ? 1.0F : (endLength - length) / currentLength;
              com.airbnb.lottie.utils.h_2.do_(startValue, endValue, 0.0F, trimPathPath);
              canvas.drawPath(trimPathPath, paint);
            }
            // The running length marks where the next path begins along the total, and every test
            // above depends on it.
            length += currentLength;
          }
          AsyncUpdates trimUpdates = com.airbnb.lottie.c_2.do_;
        }
      } else {
        // Without a trim path, the group's paths are combined in their original order and stroked
        // once.
        AsyncUpdates buildUpdates = com.airbnb.lottie.c_2.do_;
        path.reset();
        for (int j = paths.size() - 1; j >= 0; j--) {
          path.addPath(((o) paths.get(j)).getPath(), parentMatrix);
        }
        AsyncUpdates drawPathUpdates = com.airbnb.lottie.c_2.do_;
        canvas.drawPath(path, paint);
      }
    }
    AsyncUpdates endUpdates = com.airbnb.lottie.c_2.do_;
  }

  /**
   * Adds every path of every group, mapped by the matrix, with no trimming, so the bounds cover
   * the untrimmed paths.
   */
  @Override
  public final void new_(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    AsyncUpdates boundsUpdates = com.airbnb.lottie.c_2.do_;
    Path path = this.if_;
    path.reset();
    for (int i = 0; i < else_.size(); i++) {
      a_2 pathGroup = (a_2) else_.get(i);
      for (int j = 0; j < pathGroup.do_.size(); j++) {
        path.addPath(((o) pathGroup.do_.get(j)).getPath(), parentMatrix);
      }
    }
    RectF rect = this.new_;
    path.computeBounds(rect, false);

    // Outset by half the stroke width, then by one more pixel.
    float width = break_.class_();
    // A width of 4 moves each edge out by 2 here, plus 1 more below, for 3 in all.
    rect.set(rect.left - width / 2.0F, rect.top - width / 2.0F, rect.right + width / 2.0F, rect.bottom + width / 2.0F);
    outBounds.set(rect);
    outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
    AsyncUpdates endUpdates = com.airbnb.lottie.c_2.do_;
  }

  /**
   * The before loop runs from last to first and overwrites on every match, so currentTrimPath ends
   * as the INDIVIDUALLY entry with the lowest index in contentsBefore; it is then handed this
   * object through for_.
   */
  @Override
  public final void if_(List contentsBefore, List contentsAfter) {
    // contentsBefore must be an ArrayList; any other List fails this cast.
    ArrayList before = (ArrayList) contentsBefore;
    w currentTrimPath = null;
    for (int i = before.size() - 1; i >= 0; i--) {
      d content = (d) before.get(i);
      if (content instanceof w) {
        w trimPath = (w) content;
        if (trimPath.for_ == ShapeTrimPath.Type.INDIVIDUALLY) {
          currentTrimPath = trimPath;
        }
      }
    }
    if (currentTrimPath != null) {
      currentTrimPath.for_(this);
    }
    a_2 currentPathGroup = null;
    // Walking backwards, each INDIVIDUALLY w closes the open group and opens one keyed to itself.
    // Each o joins the open group, which starts with currentTrimPath if none is open; other
    // content is ignored. Contents [P1, T, P2] give {P2} under currentTrimPath, then {P1} under T.
    for (int i = contentsAfter.size() - 1; i >= 0; i--) {
      d content = (d) contentsAfter.get(i);
      if (content instanceof w && ((w) content).for_ == ShapeTrimPath.Type.INDIVIDUALLY) {
        w trimPath = (w) content;
        if (currentPathGroup != null) {
          else_.add(currentPathGroup);
        }
        currentPathGroup = new a_2(trimPath);
        trimPath.for_(this);
      } else if (content instanceof o) {
        if (currentPathGroup == null) {
          currentPathGroup = new a_2(currentTrimPath);
        }
        currentPathGroup.do_.add((o) content);
      }
    }
    // The last open group is stored here; with no o and no INDIVIDUALLY w, else_ gains nothing.
    if (currentPathGroup != null) {
      else_.add(currentPathGroup);
    }
  }

  /**
   * value is compared by identity with the z constants. Branches that need while_ do nothing when
   * it is null, as does any value that matches none of the constants.
   */
  @Override
  public void try_(com.airbnb.lottie.value.c_2 property, Object value) {
    if (value == z.new_) {
      catch_.catch_(property);
    } else if (value == z.native__2) {
      break_.catch_(property);
    } else if (value == z.implements_) {
      if (final_ != null) {
        // The old filter animation is passed to the layer's super_, the counterpart of the case_
        // call that added it, before being replaced; a null property just clears it.
        case_.super_(final_);
      }

      if (property == null) {
        final_ = null;
      } else {
        final_ = new com.airbnb.lottie.animation.keyframe.s(property, null);
        final_.do_(this);
        case_.case_(final_);
      }
    } else if (value == z.break_) {
      if (super_ != null) {
        super_.catch_(property);
      } else {
        // When the layer supplied no blur, a new s animation is built from the property,
        // subscribed and added to the layer, so the next draw applies it.
        super_ = new com.airbnb.lottie.animation.keyframe.s(property, null);
        super_.do_(this);
        case_.case_(super_);
      }
    } else if (value == z.try_ && while_ != null) {
      while_.if_.catch_(property);
    } else if (value == z.volatile_ && while_ != null) {
      while_.for_(property);
    } else if (value == z.interface_ && while_ != null) {
      while_.new_.catch_(property);
    } else if (value == z.protected_ && while_ != null) {
      while_.try_.catch_(property);
    } else if (value == z.transient_ && while_ != null) {
      while_.case_.catch_(property);
    }
  }

  /**
   * Key path matching is delegated to f.try_, with this object as the matched content.
   */
  @Override
  public final void for_(
      com.airbnb.lottie.model.e_2 keyPath,
      int depth,
      ArrayList accumulator,
      com.airbnb.lottie.model.e_2 currentPartialKeyPath) {
    com.airbnb.lottie.utils.f.try_(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }
}
