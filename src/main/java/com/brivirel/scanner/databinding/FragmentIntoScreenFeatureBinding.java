/*
 * Binds the fragment_into_screen_feature layout, whose root is a CardView, and exposes only that
 * root and a MaterialButton. bind looks up eight child IDs in sequence and builds the binding only
 * if every one resolves. The other seven views are looked up and checked but not passed to the
 * constructor. Inflation follows the same pattern as the other bindings: inflate with the parent
 * for layout parameters, attach on request, then bind.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentIntoScreenFeatureBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    /**
     * Holds the view bound to R.id.closeView, an ID that differs from the field's name, cast to
     * MaterialButton.
     */
    @NonNull
    public final MaterialButton closeButton;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Public, so a binding can be built from existing views without bind's checks; it stores the
     * two references as given.
     */
    public FragmentIntoScreenFeatureBinding(@NonNull CardView rootView, @NonNull MaterialButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @NonNull
    public static FragmentIntoScreenFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntoScreenFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflates against parent only for layout parameters. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_into_screen_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntoScreenFeatureBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null lookup exits it with id naming the view that was not found. All
        // eight lookups must succeed for the return inside to run.
        missingId:
        {
            id = R.id.closeView;
            MaterialButton closeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.closeView);
            if (closeButton != null) {
                id = R.id.convertImageView;
                // From here on, each found view is checked but not stored. Its presence is still
                // required, so removing one of these views from the layout makes bind throw.
                ImageView convertImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.convertImageView);
                if (convertImageView != null) {
                    id = R.id.convertSubTitle;
                    TextView convertSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.convertSubTitle);
                    if (convertSubTitle != null) {
                        id = R.id.convertTitle;
                        TextView convertTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.convertTitle);
                        if (convertTitle != null) {
                            id = R.id.signatureImageView;
                            ImageView signatureImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.signatureImageView);
                            if (signatureImageView != null) {
                                id = R.id.signatureSubTitle;
                                TextView signatureSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.signatureSubTitle);
                                if (signatureSubTitle != null) {
                                    id = R.id.signatureTitle;
                                    TextView signatureTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.signatureTitle);
                                    if (signatureTitle != null) {
                                        id = R.id.titleView;
                                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                                        if (titleView != null) {
                                            // The root cast runs only after all eight checks pass;
                                            // a root that is not a CardView throws
                                            // ClassCastException here.
                                            return new FragmentIntoScreenFeatureBinding((CardView) rootView, closeButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if convertTitle is absent, the three earlier lookups pass and id is
        // R.id.convertTitle, whose resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
