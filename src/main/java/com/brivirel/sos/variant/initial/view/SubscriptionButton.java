/*
 * Compound view for the initial variant's subscription button. It inflates its layout into itself
 * from the constructor and keeps the saving, title, price, info and content views in public
 * fields.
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

public class SubscriptionButton extends FrameLayout {

    public TextView savingView;
    public TextView titleView;
    public TextView priceView;
    public TextView infoView;
    public View contentView;

    public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), LayoutIds.sos_variant_subscription_button, this);
        // Here the content view comes from buttonContentView, not from contentView as in the
        // full-variant button.
        contentView = findViewById(ViewIds.buttonContentView);
        savingView = findViewById(ViewIds.savingSubscriptionView);
        titleView = findViewById(ViewIds.titleTextView);
        priceView = findViewById(ViewIds.priceTextView);
        infoView = findViewById(ViewIds.infoTextView);
    }
}
