/*
 * TextView whose plain color background is replaced by a GradientDrawable of the same color so
 * that its corners can be rounded. The constructor reads the cornerRadius attribute, requires a
 * ColorDrawable background and installs the gradient drawable. setCornerRadius and
 * setBackgroundColor both act on that single drawable, so the radius survives color changes.
 */
package com.brivirel.sos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivirel.sos.R;

/**
 * A TextView that draws a solid color background with rounded corners.
 * The background given to the view has to be a color.
 */
@SuppressWarnings("WeakerAccess")
public class RoundedTextView extends AppCompatTextView {

    @NonNull
    public final GradientDrawable backgroundDrawable;
    public float cornerRadius;

    public RoundedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings({ "ConstantConditions", "JavaDoc" })
    public RoundedTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray ta = readStyledAttributes(attrs);
        try {
            // Defaults to 0 when the attribute is absent, which gives square corners.
            cornerRadius = ta.getDimension(R.styleable.RoundedTextView_cornerRadius, 0f);
        } finally {
            ta.recycle();
        }

        final Drawable bg = getBackground();
        // Also throws when there is no background at all, because null fails instanceof, and when
        // the background is a shape or image drawable.
        if (!(bg instanceof ColorDrawable)) {
            throw new IllegalArgumentException("Background have to be a color");
        }
        @ColorInt
        final int color = ((ColorDrawable) bg).getColor();

        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(color);
        // Replaces the original ColorDrawable. From here on, color and radius changes go through
        // backgroundDrawable.
        setBackground(backgroundDrawable);

        setCornerRadius(cornerRadius);
    }

    @NonNull
    public final TypedArray readStyledAttributes(@Nullable AttributeSet attrs) {
        return getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedTextView, 0, 0);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        // The subclass's ObjectAnimator reaches this method by the name "cornerRadius", so its
        // name and float parameter must stay as they are.
        backgroundDrawable.setCornerRadius(cornerRadius);
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        backgroundDrawable.setColor(color);
        setBackground(backgroundDrawable);
        setCornerRadius(cornerRadius);
    }
}
