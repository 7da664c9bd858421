/*
 * Rating bar whose progress drawable is tinted with one colour chosen at construction. The colour
 * starts as black and is replaced by the theme's colorAccent when the theme resolves it. When
 * attributes are given, the ao_rating_color styled attribute replaces it again if set, and init
 * then applies the colour to a mutated copy of the drawable. Touch events are passed to
 * DetectTouchUtils before the usual dispatch.
 */
package com.applovin.nativeads;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.brivirel.ads.advertiser.base.AdvertiserStyleables;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class NativeRatingBar extends AppCompatRatingBar {

    private int mRatingBarColor = Color.BLACK;

    public NativeRatingBar(Context context) {
        // With no attributes, only the theme accent can replace the black default.
        super(context, null);
        parseAccentColor(context);
        init();
    }

    public NativeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init();
    }

    public NativeRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        init();
    }

    private void parseAccentColor(@NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // A theme without colorAccent keeps the BLACK default.
        if (theme.resolveAttribute(R.attr.colorAccent, typedValue, true)) {
            // Because resolveRefs is true, data holds the final colour value rather than a
            // reference to another resource.
            mRatingBarColor = typedValue.data;
        }
    }

    private void parseAttributes(@NonNull Context context, AttributeSet attrs) {
        parseAccentColor(context);

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, AdvertiserStyleables.NativeRatingBar);
        // Falls back to the colour already resolved, so an unset attribute keeps colorAccent or
        // black.
        mRatingBarColor = a.getColor(AdvertiserStyleables.NativeRatingBar_ao_rating_color, mRatingBarColor);
        // Recycled right after the read; the TypedArray must not be used once it is returned.
        a.recycle();

        init();
    }

    private void init() {
        Drawable progressDrawable = getProgressDrawable();
        // Mutated so the tint stays on this bar and does not reach others sharing the state.
        progressDrawable.mutate().setTint(mRatingBarColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (true) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported before normal dispatch; whether the event counts as handled comes only from the
        // superclass.
        DetectTouchUtils.viewOnTouch("com.applovin", this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
