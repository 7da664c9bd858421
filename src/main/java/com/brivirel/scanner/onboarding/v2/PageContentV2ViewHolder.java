/*
 * Looks up the header, description and Lottie animation views once when a row is created, so each
 * bind can reach them directly.
 */
package com.brivirel.scanner.onboarding.v2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;

public final class PageContentV2ViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerTextView;
    public final TextView descriptionTextView;
    public final LottieAnimationView lottieAnimationView;

    public PageContentV2ViewHolder(View view) {
        super(view);
        // The casts assume the layout gives these ids those view types: a mismatch throws
        // ClassCastException here, and a missing id leaves the field null.
        this.headerTextView = 
                (TextView) view.findViewById(R.id.headerTextView);
        this.descriptionTextView = 
                (TextView) view.findViewById(R.id.descriptionTextView);
        this.lottieAnimationView = 
                (LottieAnimationView) view.findViewById(R.id.lottieAnimationView);
    }
}
