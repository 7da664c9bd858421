/*
 * Draws an AppCompat rating bar in a single color. ratingColor starts black, is replaced by the
 * theme's colorAccent when the theme resolves it, and then by the ao_rating_color XML attribute
 * when that is set. The result is then applied to the progress drawable. Each constructor settles
 * the color before calling applyTint, so the tint shows the resolved value.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import unnamed.AdLog;
import unnamed.RAttr;
import unnamed.RStyleable;

public class NativeRatingBar extends AppCompatRatingBar {

    private static final String TAG = "NativeRatingBar";

    @ColorInt
    public int ratingColor = Color.BLACK;

    public NativeRatingBar(Context context) {
        super(context);
        resolveDefaultColor(context);
        applyTint();
    }

    public NativeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyTint();
    }

    public NativeRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyTint();
    }

    /**
     * mutate() keeps the tint on this bar's drawable instead of on drawable state shared with
     * other bars loaded from the same resource. setTint needs Lollipop, so older versions set a
     * SRC_ATOP color filter and reassign the drawable.
     */
    public final void applyTint() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                Drawable d = getProgressDrawable();
                if (d != null) {
                    d = d.mutate();
                    //noinspection deprecation,RestrictedApi
                    d.setColorFilter(ratingColor, PorterDuff.Mode.SRC_ATOP);
                    setProgressDrawable(d);
                }
            } catch (Exception e) {
                AdLog.error(TAG, "Unable to create ProgressDrawable: %s", e.getMessage());
            }
        } else {
            getProgressDrawable().mutate().setTint(ratingColor);
        }
    }

    public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
        resolveDefaultColor(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, RStyleable.NativeRatingBar);
        // The current ratingColor is the fallback, so a missing attribute keeps the accent or
        // black default.
        ratingColor = typedArray.getColor(RStyleable.NativeRatingBar_ao_rating_color, ratingColor);
        typedArray.recycle();

        applyTint();
    }

    public final void resolveDefaultColor(Context context) {
        // Use the theme's accent color as the default.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true follows references to their final value; if colorAccent is not defined,
        // ratingColor keeps its previous value.
        if (theme.resolveAttribute(RAttr.colorAccent, typedValue, true)) {
            ratingColor = typedValue.data;
        }
    }
}
