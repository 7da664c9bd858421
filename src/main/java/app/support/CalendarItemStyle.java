/*
 * Holds one of two shapes of data in shared untyped fields, chosen by variant: a Material calendar
 * item style (variant 1), built from a theme style by fromAttributes with non-negative insets,
 * colors, stroke width and shape, or a text-property record (variant 0) whose strings are read
 * back by isShowText and toString. Callers must read each field with the cast that matches the
 * variant.
 */
package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import androidx.core.util.Preconditions;

import app.callbacks.ConsentUtils;

import com.google.android.exoplayer2.util.u;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Variant 1 is a calendar item style; variant 0 keeps text properties (font, alignment, color,
 * show flag, text) in the same fields.
 */
public final class CalendarItemStyle {
    /**
     * Set once by the constructor used: 0 for the no-argument constructor, 1 for the style
     * constructor.
     */
    public final int variant;
    /**
     * Holds a Rect in variant 1 and a u instance in variant 0; toString casts it to u, so the two
     * must not be mixed.
     */
    public Object insets;
    public Object textColor;
    public Object backgroundColor;
    public Object strokeColor;
    public int strokeWidth;
    public Object itemShape;

    public CalendarItemStyle() {
        this.variant = 0;
        this.insets = new u();
    }

    public CalendarItemStyle(ColorStateList backgroundColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth, ShapeAppearanceModel itemShape, Rect insets) {
        this.variant = 1;
        // Each inset side must be zero or greater; a Rect such as (0, -2, 0, 0) is rejected with
        // IllegalArgumentException before any field is set.
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);
        this.insets = insets;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.itemShape = itemShape;
    }

    public static CalendarItemStyle fromAttributes(int styleResId, Context context) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray attributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // Missing inset attributes default to 0, so a style without insets yields an all-zero Rect
        // that passes the constructor's checks.
        Rect rect = new Rect(attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0), attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0), attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0), attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        ColorStateList fillColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList itemTextColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList itemStrokeColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
        int dimensionPixelSize = attributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // The shape falls back to corners of size 0 when the appearance resources set none; both
        // resource ids default to 0.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(context, attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0), attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0), new AbsoluteCornerSize(0)).build();
        // The TypedArray is recycled only after every value has been copied out, so nothing may
        // read attributes after this line.
        attributes.recycle();
        return new CalendarItemStyle(fillColor, itemTextColor, itemStrokeColor, dimensionPixelSize, shapeAppearanceModel, rect);
    }

    public final boolean isShowText() {
        // Matches "true" ignoring case, so "TRUE" counts and null or any other text gives false;
        // strokeColor must hold a String, which only variant 0 stores.
        return String.valueOf(true).equalsIgnoreCase((String) this.strokeColor);
    }

    @Override
    public final String toString() {
        // Variant 0 prints fields under text-property names: insets as fontProperty, textColor as
        // textAlignment, backgroundColor as textColor, strokeColor as showText and itemShape as
        // text; variant 1 falls back to Object.toString.
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("TextProperty{fontProperty=");
                sb.append((u) ((u) this.insets));
                sb.append(", textAlignment='");
                sb.append((String) ((String) this.textColor));
                sb.append("', textColor='");
                sb.append((String) ((String) this.backgroundColor));
                sb.append("', showText='");
                sb.append((String) ((String) this.strokeColor));
                sb.append("', text='");
                return ConsentUtils.appendTwo(sb, (String) this.itemShape, "'}");
            default:
                return super.toString();
        }
    }
}
