/*
 * Compound view that inflates the full-variant subscription button layout into itself. It exposes
 * the title, price, saving, content and call-to-action child views as public fields for callers to
 * fill in. The fields are assigned once, from the constructor. There is only the two-argument
 * constructor, so creating the view from code means passing null attrs.
 */
package com.brivirel.sos.variant.full.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public class SubscriptionButton extends FrameLayout {

    public View contentView;
    public TextView titleView;
    public TextView priceView;
    public TextView savingView;
    public View ctaContainer;
    public TextView ctaText;
    public ImageView ctaImage;

    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Passing this as the root attaches the inflated views as children of this FrameLayout.
        // findViewById returns null for any ID missing from the layout, so a field is null if the
        // layout lacks that view.
        inflate(getContext(), LayoutIds.sos_variant_full_subscription_button, this);
        contentView = findViewById(ViewIds.contentView);
        titleView = findViewById(ViewIds.titleTextView);
        priceView = findViewById(ViewIds.priceTextView);
        ctaContainer = findViewById(ViewIds.ctaContent);
        ctaImage = findViewById(ViewIds.ctaImage);
        ctaText = findViewById(ViewIds.ctaText);
        savingView = findViewById(ViewIds.savingSubscriptionView);
    }
}
