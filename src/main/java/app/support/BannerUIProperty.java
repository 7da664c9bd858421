/*
 * Holds one of two unrelated sets of values, chosen by the constructor and recorded in type. The
 * no-argument constructor fills the Object fields with styling objects that toString prints. The
 * constructor taking an animatable stores com.airbnb.lottie sources and scratch matrices in those
 * same fields, and computeMatrix and getMatrixAtProgress turn the current values into one reused
 * Matrix. applyValueCallback attaches a callback to one transform part, creating a source with a
 * default value where none exists.
 */
package app.support;

import android.graphics.Matrix;
import android.graphics.PointF;

import app.callbacks.ConsentUtils;
import com.airbnb.lottie.animation.keyframe.p_2;
import com.airbnb.lottie.animation.keyframe.s;
import com.airbnb.lottie.z;

import java.util.Collections;

public final class BannerUIProperty {
  // 0: banner UI properties, 1: layer transform animations
  public final int type;
  /**
   * In type 1 these fields hold transform data. backgroundColor is the result Matrix and
   * summaryAdditionalDescriptionTextProperty the translation source.
   * iabTitleDescriptionTextProperty is the point subtracted last, closeButtonProperty the scale
   * and acceptAllButtonProperty the rotation. showPreferencesButtonProperty and policyLinkProperty
   * are the skew angle and axis. layoutHeight, summaryTitleTextProperty, iabTitleTextProperty and
   * summaryTitleDescriptionTextProperty are skew scratch space. Every cast below assumes the mode
   * that stored the field.
   */
  public Object acceptAllButtonProperty;
  /**
   * Type 0 sets it true. Type 1 copies animatable.break_, and computeMatrix then turns along the
   * path instead of reading the rotation field.
   */
  public boolean applyUIProperty;
  public Object backgroundColor;
  public Object closeButtonProperty;
  public Object iabTitleDescriptionTextProperty;
  public Object iabTitleTextProperty;
  public Object layoutHeight;
  public Object logoProperty;
  public Object policyLinkProperty;
  public Object rejectAllButtonProperty;
  public Object showPreferencesButtonProperty;
  public Object summaryAdditionalDescriptionTextProperty;
  public Object summaryTitleDescriptionTextProperty;
  public Object summaryTitleTextProperty;
  public Object vendorListLinkProperty;

  /**
   * backgroundColor and layoutHeight are left null, so toString prints them as the text null.
   */
  public BannerUIProperty() {
    this.type = 0;
    this.summaryTitleTextProperty = new CalendarItemStyle();
    this.iabTitleTextProperty = new CalendarItemStyle();
    this.summaryTitleDescriptionTextProperty = new CalendarItemStyle();
    this.iabTitleDescriptionTextProperty = new CalendarItemStyle();
    this.summaryAdditionalDescriptionTextProperty = new CalendarItemStyle();
    this.closeButtonProperty = new com.google.firebase.crashlytics.internal.persistence.c_2(1);
    this.acceptAllButtonProperty = new ButtonProperty();
    this.rejectAllButtonProperty = new ButtonProperty();
    this.showPreferencesButtonProperty = new ButtonProperty();
    this.policyLinkProperty = new ShaderProgram();
    this.vendorListLinkProperty = new ShaderProgram();
    this.logoProperty = new com.brivirel.android.sessiontracker.stats.b(2, 0);
    this.applyUIProperty = true;
  }

  /**
   * Each source is taken through if_() only when the animatable has it, so any transform part may
   * be null; computeMatrix and getMatrixAtProgress skip null parts.
   */
  public BannerUIProperty(final com.airbnb.lottie.model.animatable.d animatable) {
    this.type = 1;
    this.backgroundColor = new Matrix();
    this.iabTitleDescriptionTextProperty =
        (animatable.do_ == null ? null : animatable.do_.if_());
    this.summaryAdditionalDescriptionTextProperty =
        (animatable.if_ == null ? null : animatable.if_.if_());
    this.closeButtonProperty = (animatable.for_ == null ? null : animatable.for_.if_());
    this.acceptAllButtonProperty =
        (animatable.new_ == null ? null : animatable.new_.if_());
    this.showPreferencesButtonProperty =
        ((animatable.case_ == null) ? null : (com.airbnb.lottie.animation.keyframe.i_2) animatable.case_.if_());
    this.applyUIProperty = animatable.break_;
    // The skew matrices are only needed when a skew animation exists
    if (this.showPreferencesButtonProperty != null) {
      this.layoutHeight = new Matrix();
      this.summaryTitleTextProperty = new Matrix();
      this.iabTitleTextProperty = new Matrix();
      this.summaryTitleDescriptionTextProperty = new float[9];
    } else {
      final Object o = null;
      this.layoutHeight = o;
      this.summaryTitleTextProperty = o;
      this.iabTitleTextProperty = o;
      this.summaryTitleDescriptionTextProperty = null;
    }
    this.policyLinkProperty = (animatable.else_ == null) ? null : (com.airbnb.lottie.animation.keyframe.i_2) animatable.else_.if_();
    // With no try_, rejectAllButtonProperty keeps its default null, the same result the else
    // branches below give the other two fields.
    if (animatable.try_ != null) {
      this.rejectAllButtonProperty = animatable.try_.if_();
    }
    if (animatable.goto_ != null) {
      this.vendorListLinkProperty = animatable.goto_.if_();
    }
    else {
      final Object o2 = null;
      this.vendorListLinkProperty = o2;
    }
    if (animatable.this_ != null) {
      this.logoProperty = animatable.this_.if_();
    }
    else {
      final Object o3 = null;
      this.logoProperty = o3;
    }
  }

  /**
   * Needs the scratch array, which exists only once a skew source was set in the constructor or by
   * applyValueCallback.
   */
  public final void clearMatrixValues() {
    for (int i = 0; i < 9; ++i) {
      ((float[]) this.summaryTitleDescriptionTextProperty)[i] = 0.0f;
    }
  }

  /**
   * Rebuilds backgroundColor by pre-multiplying translation, rotation, skew, scale and negative
   * offset in that order. A point is therefore first shifted by minus the offset, then scaled,
   * skewed, rotated and finally translated. Zero shifts, zero angles and unit scales are skipped.
   * The same Matrix is returned on every call and getMatrixAtProgress resets it too, so a caller
   * holding it sees later results.
   */
  public final Matrix computeMatrix() {
    ((Matrix) this.backgroundColor).reset();
    final com.airbnb.lottie.animation.keyframe.e_2 e = (com.airbnb.lottie.animation.keyframe.e_2) this.summaryAdditionalDescriptionTextProperty;
    if (e != null) {
      final PointF pointF = (PointF) e.case_();
      if (pointF != null) {
        if (pointF.x != 0.0f || pointF.y != 0.0f) {
          ((Matrix) this.backgroundColor).preTranslate(pointF.x, pointF.y);
        }
      }
    }
    // When set, the rotation field is ignored; with no translation source there is then no
    // rotation at all.
    if (this.applyUIProperty) {
      if (e != null) {
        // Orient along the path by sampling the position slightly ahead
        final float progress = e.new_;
        final PointF pointF2 = (PointF) e.case_();
        final float x = pointF2.x;
        final float y = pointF2.y;
        // break_ gets new_ plus 0.0001 to read a second point, then the saved new_ again. Example:
        // points (0,0) then (1,1) give atan2(1,1), a 45 degree turn.
        e.break_(0.0001f + progress);
        final PointF pointF3 = (PointF) e.case_();
        e.break_(progress);
        ((Matrix) this.backgroundColor).preRotate((float) Math.toDegrees(Math.atan2(pointF3.y - y, pointF3.x - x)));
      }
    }
    else {
      final com.airbnb.lottie.animation.keyframe.e_2 e2 = (com.airbnb.lottie.animation.keyframe.e_2) this.acceptAllButtonProperty;
      if (e2 != null) {
        float n;
        // From an s the value is cast to Float; any other source is read as an i_2 through
        // class_().
        if (e2 instanceof s) {
          n = (Float) e2.case_();
        }
        else {
          n = ((com.airbnb.lottie.animation.keyframe.i_2)e2).class_();
        }
        if (n != 0.0f) {
          ((Matrix) this.backgroundColor).preRotate(n);
        }
      }
    }
    final com.airbnb.lottie.animation.keyframe.i_2 skew = (com.airbnb.lottie.animation.keyframe.i_2)this.showPreferencesButtonProperty;
    if (skew != null) {
      float n2;
      float n3;
      // Axis angle a gives n3 = cos(90 - a) and n2 = sin(90 - a). With no axis source n3 = 0 and
      // n2 = 1, the same as a = 0, since cos 90° = 0 and sin 90° = 1.
      if (this.policyLinkProperty == null) {
        n3 = 0.0f;
      }
      else {
        n3 = (float)Math.cos(Math.toRadians(-((com.airbnb.lottie.animation.keyframe.i_2)this.policyLinkProperty).class_() + 90.0f));
      }
      if (this.policyLinkProperty != null) {
        n2 = (float)Math.sin(Math.toRadians(-((com.airbnb.lottie.animation.keyframe.i_2)this.policyLinkProperty).class_() + 90.0f));
      }
      else {
        n2 = 1.0f;
      }
      // Shear factor: a 45 degree skew gives tan = 1, and angles near 90 grow without bound.
      final float n4 = (float)Math.tan(Math.toRadians(skew.class_()));
      // The shared array is cleared before each fill, or entries such as [1] and [3] from the
      // previous matrix would leak into the next.
      this.clearMatrixValues();
      // Row-major [n3, n2, 0; -n2, n3, 0; 0, 0, 1], a rotation onto the skew axis.
      final float[] summaryTitleDescriptionTextProperty = (float[]) this.summaryTitleDescriptionTextProperty;
      (summaryTitleDescriptionTextProperty)[0] = n3;
      (summaryTitleDescriptionTextProperty)[1] = n2;
      (summaryTitleDescriptionTextProperty)[3] = -n2;
      (summaryTitleDescriptionTextProperty)[4] = n3;
      (summaryTitleDescriptionTextProperty)[8] = 1.0f;
      ((Matrix) this.layoutHeight).setValues(summaryTitleDescriptionTextProperty);
      this.clearMatrixValues();
      // [1, 0, 0; n4, 1, 0; 0, 0, 1] adds n4 times x to y.
      final float[] summaryTitleDescriptionTextProperty2 = (float[]) this.summaryTitleDescriptionTextProperty;
      (summaryTitleDescriptionTextProperty2)[0] = 1.0f;
      (summaryTitleDescriptionTextProperty2)[3] = n4;
      (summaryTitleDescriptionTextProperty2)[4] = 1.0f;
      (summaryTitleDescriptionTextProperty2)[8] = 1.0f;
      ((Matrix) this.summaryTitleTextProperty).setValues(summaryTitleDescriptionTextProperty2);
      this.clearMatrixValues();
      // [n3, -n2, 0; n2, n3, 0; 0, 0, 1] is the transpose, undoing the first rotation. The
      // preConcat calls then form rotate-back × shear × rotate and pre-multiply it into the
      // result.
      final float[] summaryTitleDescriptionTextProperty3 = (float[]) this.summaryTitleDescriptionTextProperty;
      (summaryTitleDescriptionTextProperty3)[0] = n3;
      (summaryTitleDescriptionTextProperty3)[1] = -n2;
      (summaryTitleDescriptionTextProperty3)[3] = n2;
      (summaryTitleDescriptionTextProperty3)[4] = n3;
      (summaryTitleDescriptionTextProperty3)[8] = 1.0f;
      ((Matrix) this.iabTitleTextProperty).setValues(summaryTitleDescriptionTextProperty3);
      ((Matrix) this.summaryTitleTextProperty).preConcat((Matrix) this.layoutHeight);
      ((Matrix) this.iabTitleTextProperty).preConcat((Matrix) this.summaryTitleTextProperty);
      ((Matrix) this.backgroundColor).preConcat((Matrix) this.iabTitleTextProperty);
    }
    // do_ and if_ are the x and y scale factors; (1, 1) is skipped.
    final com.airbnb.lottie.animation.keyframe.e_2 e3 = (com.airbnb.lottie.animation.keyframe.e_2) this.closeButtonProperty;
    if (e3 != null) {
      final com.airbnb.lottie.value.d d = (com.airbnb.lottie.value.d)e3.case_();
      if (d != null) {
        final float scaleX = d.do_;
        if (scaleX != 1.0f || d.if_ != 1.0f) {
          ((Matrix) this.backgroundColor).preScale(scaleX, d.if_);
        }
      }
    }
    // As the last pre-step, the offset is subtracted before any other step. With offset (5, 5), a
    // point at (5, 5) reaches the origin before scaling and rotation.
    final com.airbnb.lottie.animation.keyframe.e_2 e4 = (com.airbnb.lottie.animation.keyframe.e_2) this.iabTitleDescriptionTextProperty;
    if (e4 != null) {
      final PointF pointF4 = (PointF) e4.case_();
      if (pointF4 != null) {
        if (pointF4.x != 0.0f || pointF4.y != 0.0f) {
          ((Matrix) this.backgroundColor).preTranslate(-pointF4.x, -pointF4.y);
        }
      }
    }
    return (Matrix) this.backgroundColor;
  }

  /**
   * Passes the nine transform sources to layer.case_ in a fixed order. Null fields go through as
   * they are, unlike in addUpdateListener.
   */
  public final void addAnimations(final com.airbnb.lottie.model.layer.c_2 layer) {
    layer.case_((com.airbnb.lottie.animation.keyframe.e_2)this.rejectAllButtonProperty);
    layer.case_((com.airbnb.lottie.animation.keyframe.e_2)this.vendorListLinkProperty);
    layer.case_((com.airbnb.lottie.animation.keyframe.e_2)this.logoProperty);
    layer.case_((com.airbnb.lottie.animation.keyframe.e_2)this.iabTitleDescriptionTextProperty);
    layer.case_((com.airbnb.lottie.animation.keyframe.e_2)this.summaryAdditionalDescriptionTextProperty);
    layer.case_((com.airbnb.lottie.animation.keyframe.e_2)this.closeButtonProperty);
    layer.case_((com.airbnb.lottie.animation.keyframe.e_2)this.acceptAllButtonProperty);
    layer.case_((com.airbnb.lottie.animation.keyframe.i_2)this.showPreferencesButtonProperty);
    layer.case_((com.airbnb.lottie.animation.keyframe.i_2)this.policyLinkProperty);
  }

  /**
   * Registers the listener through do_ on each non-null one of the same nine sources. The scratch
   * matrices and result Matrix get none.
   */
  public final void addUpdateListener(final com.airbnb.lottie.animation.keyframe.a_2 listener) {
    final Object rejectAllButtonProperty = this.rejectAllButtonProperty;
    if (rejectAllButtonProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.e_2)rejectAllButtonProperty).do_(listener);
    }
    final Object vendorListLinkProperty = this.vendorListLinkProperty;
    if (vendorListLinkProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.e_2)vendorListLinkProperty).do_(listener);
    }
    final Object logoProperty = this.logoProperty;
    if (logoProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.e_2)logoProperty).do_(listener);
    }
    final Object iabTitleDescriptionTextProperty = this.iabTitleDescriptionTextProperty;
    if (iabTitleDescriptionTextProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.e_2)iabTitleDescriptionTextProperty).do_(listener);
    }
    final Object summaryAdditionalDescriptionTextProperty = this.summaryAdditionalDescriptionTextProperty;
    if (summaryAdditionalDescriptionTextProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.e_2)summaryAdditionalDescriptionTextProperty).do_(listener);
    }
    final Object closeButtonProperty = this.closeButtonProperty;
    if (closeButtonProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.e_2)closeButtonProperty).do_(listener);
    }
    final Object acceptAllButtonProperty = this.acceptAllButtonProperty;
    if (acceptAllButtonProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.e_2)acceptAllButtonProperty).do_(listener);
    }
    final Object showPreferencesButtonProperty = this.showPreferencesButtonProperty;
    if (showPreferencesButtonProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.i_2)showPreferencesButtonProperty).do_(listener);
    }
    final Object policyLinkProperty = this.policyLinkProperty;
    if (policyLinkProperty != null) {
      ((com.airbnb.lottie.animation.keyframe.i_2)policyLinkProperty).do_(listener);
    }
  }

  /**
   * Matches property by identity against constants of z. For most matches a missing source is
   * created as an s with the callback and a default value: an empty PointF for both points, an
   * empty d for scale, 0 for rotation, 100 for the other three. An existing source instead gets
   * the callback through catch_.
   */
  public final boolean applyValueCallback(final com.airbnb.lottie.value.c_2 callback, final Object property) {
    if (property != z.case_) {
      if (property != z.else_) {
        // z.goto_ and z.this_ only set a field on a p_2 translation source. For any other source,
        // or none, the call goes on to the later comparisons.
        if (property == z.goto_) {
          final Object summaryAdditionalDescriptionTextProperty = this.summaryAdditionalDescriptionTextProperty;
          if (summaryAdditionalDescriptionTextProperty instanceof p_2) {
            final p_2 positionAnimation = (p_2)summaryAdditionalDescriptionTextProperty;
            positionAnimation.const_ = callback;
            return true;
          }
        }
        if (property == z.this_) {
          final Object summaryAdditionalDescriptionTextProperty2 = this.summaryAdditionalDescriptionTextProperty;
          if (summaryAdditionalDescriptionTextProperty2 instanceof p_2) {
            final p_2 positionAnimation2 = (p_2)summaryAdditionalDescriptionTextProperty2;
            positionAnimation2.final_ = callback;
            return true;
          }
        }
        if (property == z.super_) {
          final Object closeButtonProperty = this.closeButtonProperty;
          if (closeButtonProperty == null) {
            this.closeButtonProperty = new s(callback, new com.airbnb.lottie.value.d());
          }
          else {
            ((com.airbnb.lottie.animation.keyframe.e_2)closeButtonProperty).catch_(callback);
          }
        }
        else if (property == z.throw_) {
          final Object acceptAllButtonProperty = this.acceptAllButtonProperty;
          if (acceptAllButtonProperty == null) {
            this.acceptAllButtonProperty = new s(callback, (Float)0f);
          }
          else {
            ((com.airbnb.lottie.animation.keyframe.e_2)acceptAllButtonProperty).catch_(callback);
          }
        }
        else if (property == z.for_) {
          final Object rejectAllButtonProperty = this.rejectAllButtonProperty;
          if (rejectAllButtonProperty == null) {
            this.rejectAllButtonProperty = new s(callback, (Integer)100);
          }
          else {
            ((com.airbnb.lottie.animation.keyframe.e_2)rejectAllButtonProperty).catch_(callback);
          }
        }
        else if (property == z.private_) {
          final Object vendorListLinkProperty = this.vendorListLinkProperty;
          if (vendorListLinkProperty == null) {
            this.vendorListLinkProperty = new s(callback, Float.valueOf(100.0f));
          }
          else {
            ((com.airbnb.lottie.animation.keyframe.e_2)vendorListLinkProperty).catch_(callback);
          }
        }
        else if (property == z.abstract_) {
          final Object logoProperty = this.logoProperty;
          if (logoProperty == null) {
            this.logoProperty = new s(callback, Float.valueOf(100.0f));
          }
          else {
            ((com.airbnb.lottie.animation.keyframe.e_2)logoProperty).catch_(callback);
          }
        }
        else if (property == z.while_) {
          // The skew matrices and array are created with the source because computeMatrix uses
          // them whenever showPreferencesButtonProperty is non-null.
          if (this.showPreferencesButtonProperty == null) {
            this.showPreferencesButtonProperty = new com.airbnb.lottie.animation.keyframe.i_2(Collections.singletonList(new com.airbnb.lottie.value.a_2(Float.valueOf(0.0f))));
            this.layoutHeight = new Matrix();
            this.summaryTitleTextProperty = new Matrix();
            this.iabTitleTextProperty = new Matrix();
            this.summaryTitleDescriptionTextProperty = new float[9];
          }
          ((com.airbnb.lottie.animation.keyframe.i_2)this.showPreferencesButtonProperty).catch_(callback);
        }
        else {
          // An unmatched property returns false with no field changed.
          if (property != z.import_) {
            return false;
          }
          if (this.policyLinkProperty == null) {
            this.policyLinkProperty = new com.airbnb.lottie.animation.keyframe.i_2(Collections.singletonList(new com.airbnb.lottie.value.a_2(Float.valueOf(0.0f))));
          }
          ((com.airbnb.lottie.animation.keyframe.i_2)this.policyLinkProperty).catch_(callback);
        }
        return true;
      }
      final Object summaryAdditionalDescriptionTextProperty3 = this.summaryAdditionalDescriptionTextProperty;
      if (summaryAdditionalDescriptionTextProperty3 == null) {
        this.summaryAdditionalDescriptionTextProperty = new s(callback, new PointF());
      }
      else {
        ((com.airbnb.lottie.animation.keyframe.e_2)summaryAdditionalDescriptionTextProperty3).catch_(callback);
      }
      return true;
    }
    final Object iabTitleDescriptionTextProperty = this.iabTitleDescriptionTextProperty;
    if (iabTitleDescriptionTextProperty == null) {
      this.iabTitleDescriptionTextProperty = new s(callback, new PointF());
    }
    else {
      ((com.airbnb.lottie.animation.keyframe.e_2)iabTitleDescriptionTextProperty).catch_(callback);
    }
    return true;
  }

  /**
   * Builds a partial transform for progress n, with no skew: translation times n, each scale
   * factor raised to n, rotation times n about the offset point. Example: n = 0.5 with translation
   * (10, 20), scale (4, 1) and rotation 90 gives translate (5, 10), scale (2, 1) and a 45 degree
   * turn. n = 0 yields the identity.
   */
  public final Matrix getMatrixAtProgress(final float n) {
    final Object summaryAdditionalDescriptionTextProperty = this.summaryAdditionalDescriptionTextProperty;
    final PointF pointF = (summaryAdditionalDescriptionTextProperty == null) ? null : (PointF) ((com.airbnb.lottie.animation.keyframe.e_2)summaryAdditionalDescriptionTextProperty).case_();
    final com.airbnb.lottie.value.d d = (com.airbnb.lottie.value.d)((this.closeButtonProperty == null) ? null : ((com.airbnb.lottie.animation.keyframe.e_2)this.closeButtonProperty).case_());
    ((Matrix) this.backgroundColor).reset();
    if (pointF != null) {
      ((Matrix) this.backgroundColor).preTranslate(pointF.x * n, pointF.y * n);
    }
    if (d != null) {
      ((Matrix) this.backgroundColor).preScale((float)Math.pow(d.do_, n), (float)Math.pow(d.if_, n));
    }
    final Object acceptAllButtonProperty = this.acceptAllButtonProperty;
    if (acceptAllButtonProperty != null) {
      final float rotation = (Float) ((com.airbnb.lottie.animation.keyframe.e_2)acceptAllButtonProperty).case_();
      final Object iabTitleDescriptionTextProperty = this.iabTitleDescriptionTextProperty;
      // Here the offset point is the pivot rather than a subtracted translation; with none,
      // rotation is about (0, 0).
      final PointF anchor = (iabTitleDescriptionTextProperty == null) ? null : (PointF) ((com.airbnb.lottie.animation.keyframe.e_2)iabTitleDescriptionTextProperty).case_();
      ((Matrix) this.backgroundColor).preRotate(rotation * n, anchor == null ? 0.0f : anchor.x, anchor != null ? anchor.y : 0.0f);
    }
    return (Matrix) this.backgroundColor;
  }

  @Override
  public final String toString() {
    // Only type 0 is printed field by field, with casts matching what the no-argument constructor
    // stores. Type 1 falls back to Object's toString.
    switch (type) {
      case 0:
        return ConsentUtils.appendBooleanAndBuild(new StringBuilder("OTBannerUIProperty{backgroundColor='")
            .append((String) backgroundColor).append("', layoutHeight='").append((String) layoutHeight)
            .append("', summaryTitleTextProperty=").append(((CalendarItemStyle) summaryTitleTextProperty).toString())
            .append(", iabTitleTextProperty=").append(((CalendarItemStyle) iabTitleTextProperty).toString())
            .append(", summaryTitleDescriptionTextProperty=").append(((CalendarItemStyle) summaryTitleDescriptionTextProperty).toString())
            .append(", iabTitleDescriptionTextProperty=").append(((CalendarItemStyle) iabTitleDescriptionTextProperty).toString())
            .append(", summaryAdditionalDescriptionTextProperty=").append(((CalendarItemStyle) summaryAdditionalDescriptionTextProperty).toString())
            .append(", acceptAllButtonProperty=").append(((ButtonProperty) acceptAllButtonProperty).toString())
            .append(", rejectAllButtonProperty=").append(((ButtonProperty) rejectAllButtonProperty).toString())
            .append(", closeButtonProperty=")
            .append(((com.google.firebase.crashlytics.internal.persistence.c_2) closeButtonProperty).toString())
            .append(", showPreferencesButtonProperty=").append(((ButtonProperty) showPreferencesButtonProperty).toString())
            .append(", policyLinkProperty=").append(((ShaderProgram) policyLinkProperty).toString())
            .append(", vendorListLinkProperty=").append(((ShaderProgram) vendorListLinkProperty).toString())
            .append(", logoProperty=")
            .append(((com.brivirel.android.sessiontracker.stats.b) logoProperty).toString())
            .append(", applyUIProperty="), applyUIProperty, '}');
      default:
        return super.toString();
    }
  }
}
