/*
 * Caches the header, description and LottieAnimationView of one onboarding page so that binding
 * can reach them without repeated lookups.
 */
package com.brivirel.scanner.onboarding.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;

public final class PageViewHolderV2 extends RecyclerView.ViewHolder
{

    public final TextView headerTextView;
    public final TextView descriptionTextView;
    public final LottieAnimationView lottieAnimationView;

    public PageViewHolderV2(@NonNull View itemView)
    {
        super(itemView);
        headerTextView = itemView.findViewById(R.id.headerTextView);
        descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
        // All three ids must exist in new_onboarding_page. Otherwise the field is null and
        // OnboardingV2Adapter fails while binding.
        lottieAnimationView = itemView.findViewById(R.id.lottieAnimationView);
    }
}
