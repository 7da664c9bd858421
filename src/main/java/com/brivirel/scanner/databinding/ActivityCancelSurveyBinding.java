/*
 * Binds the cancel-survey layout: bind walks eleven child IDs with findChildViewById, and only
 * when all exist does it build a binding that keeps the close image, the four reason buttons and
 * the root. inflate creates the view and optionally adds it to a parent before delegating to bind.
 * Views that are only checked, such as the Lottie background, the texts and the guidelines, must
 * exist but are not stored.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityCancelSurveyBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same CoordinatorLayout object as rootLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppCompatImageView closeImageView;
    @NonNull
    public final MaterialButton reason1Button;
    @NonNull
    public final MaterialButton reason2Button;
    @NonNull
    public final MaterialButton reason3Button;
    @NonNull
    public final MaterialButton reason4Button;
    /**
     * Set from the bound root view itself, not from a child lookup, so after bind it is the same
     * object as rootView.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    public ActivityCancelSurveyBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView closeImageView, @NonNull MaterialButton reason1Button, @NonNull MaterialButton reason2Button, @NonNull MaterialButton reason3Button, @NonNull MaterialButton reason4Button, @NonNull CoordinatorLayout rootLayout) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.reason1Button = reason1Button;
        this.reason2Button = reason2Button;
        this.reason3Button = reason3Button;
        this.reason4Button = reason4Button;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancelSurveyBinding bind(@NonNull View view) {
        // id always holds the view being looked up, so when a lookup fails the throw below names
        // it; for example, with reason3Btn absent, reason1Btn and reason2Btn pass, id becomes
        // reason3Btn and the chain falls through.
        int id = R.id.bgrImage;
        // The background animation view is only required to exist; its reference is discarded.
        if (((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.bgrImage)) != null) {
            id = R.id.closeImageView;
            // Found views that the binding keeps are held in locals until the constructor call at
            // the end of the chain.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.closeImageView);
            if (appCompatImageView != null) {
                id = R.id.descriptionView;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.descriptionView)) != null) {
                    id = R.id.endGuideline;
                    if (((Guideline) ViewBindings.findChildViewById(view, R.id.endGuideline)) != null) {
                        id = R.id.reason1Btn;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.reason1Btn);
                        if (materialButton != null) {
                            id = R.id.reason2Btn;
                            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.reason2Btn);
                            if (materialButton2 != null) {
                                id = R.id.reason3Btn;
                                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.reason3Btn);
                                if (materialButton3 != null) {
                                    id = R.id.reason4Btn;
                                    MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.reason4Btn);
                                    if (materialButton4 != null) {
                                        id = R.id.rootConstraintLayout;
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.rootConstraintLayout)) != null) {
                                            // Cast of the root itself; a root of another type
                                            // throws ClassCastException before the remaining two
                                            // checks run.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                            id = R.id.startGuideline;
                                            if (((Guideline) ViewBindings.findChildViewById(view, R.id.startGuideline)) != null) {
                                                id = R.id.titleView;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.titleView)) != null) {
                                                    // The root is passed twice, filling both rootView
                                                    // and rootLayout.
                                                    return new ActivityCancelSurveyBinding(coordinatorLayout, appCompatImageView, materialButton, materialButton2, materialButton3, materialButton4, coordinatorLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as NullPointerException with the resource name of the first missing ID, so a
        // layout mismatch fails at bind time rather than on later use.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Convenience form with no parent and no attaching, so the root gets no parent LayoutParams.
     */
    @NonNull
    public static ActivityCancelSurveyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCancelSurveyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching. It is added to viewGroup only when attachToParent is true,
        // which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_cancel_survey, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
