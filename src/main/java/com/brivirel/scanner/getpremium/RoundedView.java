/*
 * A plain View whose color background is swapped for a GradientDrawable so its corners can be
 * rounded. The radius comes from the view's attributes, and later color or radius changes update
 * that one drawable in place.
 */
package com.brivirel.scanner.getpremium;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.scanner.ViewStyleables;

/**
 * A view with rounded corners. Its background has to be a color; the corner radius
 * is read from the RoundedView styleable.
 */
public class RoundedView extends View {
    public float cornerRadius;
    public final GradientDrawable backgroundDrawable;

    public RoundedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, ViewStyleables.RoundedView, 0, 0);
        try {
            // Index 0 of the styleable is the radius, converted to pixels with 0 as the default;
            // e.g. 8dp at a density of 2 gives 16f.
            cornerRadius = a.getDimension(0, 0);
        } finally {
            a.recycle();
        }
        Drawable background = getBackground();
        // A view with no background also fails here, since null is not a ColorDrawable.
        if (!(background instanceof ColorDrawable)) {
            throw new IllegalArgumentException("Background have to be a color");
        }
        int color = ((ColorDrawable) background).getColor();
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(color);
        setBackground(backgroundDrawable);
        setCornerRadius(cornerRadius);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recoloring the shared drawable, instead of letting View install a plain ColorDrawable,
        // keeps the rounding.
        backgroundDrawable.setColor(color);
        setBackground(backgroundDrawable);
        setCornerRadius(cornerRadius);
    }

    public void setCornerRadius(float cornerRadius) {
        backgroundDrawable.setCornerRadius(cornerRadius);
        this.cornerRadius = cornerRadius;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
