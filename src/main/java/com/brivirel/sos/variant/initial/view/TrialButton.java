/*
 * Compound view for the trial button. It inflates its layout once, from the constructor, and keeps
 * the content, title and subtitle views in public fields.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public class TrialButton extends FrameLayout {

    public View contentView;
    public TextView titleView;
    public TextView subtitleView;

    public TrialButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Unlike the other buttons, this method is not final. Because the constructor calls it, a
     * subclass override runs before that subclass's own field initializers.
     */
    public void initViews() {
        inflate(getContext(), LayoutIds.sos_variant_trial_button, this);
        contentView = findViewById(ViewIds.contentView);
        titleView = findViewById(ViewIds.title);
        subtitleView = findViewById(ViewIds.subtitle);
    }
}
