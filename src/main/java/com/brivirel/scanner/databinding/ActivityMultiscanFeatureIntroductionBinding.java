/*
 * Checks that activity_multiscan_feature_introduction contains seven required children and keeps
 * only its root ConstraintLayout; inflate() builds the layout and passes it to bind().
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivirel.scanner.app.R;
import com.brivirel.sos.view.RoundedTextView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Binding for activity_multiscan_feature_introduction. It stores only the root view, and bind()
 * verifies that the layout contains the required ones.
 */
public final class ActivityMultiscanFeatureIntroductionBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Private, so instances come only from bind(), which runs the presence checks first.
	 */
	private ActivityMultiscanFeatureIntroductionBinding(@NonNull ConstraintLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMultiscanFeatureIntroductionBinding bind(@NonNull View rootView) {
		// id is updated before each ViewBindings.do_ lookup and each result is null-checked; on a
		// null the nesting falls through with id still naming that view, so a missing dots
		// indicator yields a message built from R.id.dots.
		int id = R.id.descriptionIntroTextView;
		TextView descriptionIntroTextView = (TextView) ViewBindings.do_(id, rootView);
		if (descriptionIntroTextView != null) {
			id = R.id.dots;
			CircleIndicator3 dots = (CircleIndicator3) ViewBindings.do_(id, rootView);
			if (dots != null) {
				id = R.id.getStartedTextView;
				RoundedTextView getStartedTv = (RoundedTextView) ViewBindings.do_(id, rootView);
				if (getStartedTv != null) {
					id = R.id.introViewPager;
					ViewPager2 introViewPager2 = (ViewPager2) ViewBindings.do_(id, rootView);
					if (introViewPager2 != null) {
						id = R.id.leftGuideline;
						Guideline leftGuideline = (Guideline) ViewBindings.do_(id, rootView);
						if (leftGuideline != null) {
							id = R.id.rightGuideline;
							Guideline rightGuideline = (Guideline) ViewBindings.do_(id, rootView);
							if (rightGuideline != null) {
								// Casting the root needs a ConstraintLayout root, or
								// ClassCastException is thrown; the cast value is what the binding
								// stores.
								ConstraintLayout rootLayout = (ConstraintLayout) rootView;
								id = R.id.titleTextView;
								TextView titleTextView = (TextView) ViewBindings.do_(id, rootView);
								if (titleTextView != null) {
									return new ActivityMultiscanFeatureIntroductionBinding(rootLayout);
								}
							}
						}
					}
				}
			}
		}

		// Resolves the last id reached to its resource name for the NullPointerException message.
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@NonNull
	public static ActivityMultiscanFeatureIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMultiscanFeatureIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching and then added with addView when requested, so bind() always
		// sees the layout root; attachToParent true with a null parent throws
		// NullPointerException.
		View root = inflater.inflate(R.layout.activity_multiscan_feature_introduction, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
