/*
 * Binds the inflated annual-offer layout, whose root must be a ConstraintLayout, after confirming
 * that eight child views exist. inflate either attaches the new view to a parent or not, then
 * hands it to bind, which returns a binding holding only the root or throws naming the first view
 * it could not find.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityAnnualOfferBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityAnnualOfferBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Checks run in a fixed order and id is updated before each one, so the exception names the
     * first absent view; for example, if cancelBtn is missing, id is cancelBtn when the chain
     * falls through.
     */
    @NonNull
    public static ActivityAnnualOfferBinding bind(@NonNull View view) {
        int id = R.id.autoRenewTextView;
        if (((TextView) ViewBindings.do_(R.id.autoRenewTextView, view)) != null) {
            id = R.id.cancelBtn;
            if (((TextView) ViewBindings.do_(R.id.cancelBtn, view)) != null) {
                id = R.id.descriptionTextView;
                if (((TextView) ViewBindings.do_(R.id.descriptionTextView, view)) != null) {
                    id = R.id.endGuideline;
                    if (((Guideline) ViewBindings.do_(R.id.endGuideline, view)) != null) {
                        id = R.id.getItNowBtn;
                        if (((MaterialButton) ViewBindings.do_(R.id.getItNowBtn, view)) != null) {
                            id = R.id.headerImage;
                            if (((AppCompatImageView) ViewBindings.do_(R.id.headerImage, view)) != null) {
                                id = R.id.headerTextView;
                                if (((TextView) ViewBindings.do_(R.id.headerTextView, view)) != null) {
                                    // The root is cast before the last check, so a root that is
                                    // not a ConstraintLayout throws ClassCastException here rather
                                    // than the missing-view NullPointerException.
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    id = R.id.startGuideline;
                                    if (((Guideline) ViewBindings.do_(R.id.startGuideline, view)) != null) {
                                        return new ActivityAnnualOfferBinding(layout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a check yields null; getResourceName turns the recorded int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAnnualOfferBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAnnualOfferBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup as the parent while not attaching lets it supply LayoutParams for the
        // inflated root; with z true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.activity_annual_offer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
