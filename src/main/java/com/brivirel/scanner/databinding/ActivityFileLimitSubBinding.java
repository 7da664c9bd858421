/*
 * View binding for activity_file_limit_sub: inflate() creates the layout and passes it to bind(),
 * which looks up 13 children by id in order and throws on the first one missing. Five of them (the
 * two guidelines, fullAccessTextView, logoImageView and popupView) must exist but are not stored.
 * Two roots are kept: the outer FrameLayout as both rootView and rootFrameLayout, and an inner
 * ConstraintLayout found by id.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityFileLimitSubBinding implements ViewBinding {
	@NonNull
	public final ImageButton closeView;
	@NonNull
	public final MaterialButton continueBtn;
	@NonNull
	public final TextView continueBtnText;
	@NonNull
	public final TextView renewDescriptionTextView;
	@NonNull
	public final FrameLayout rootView;
	/**
	 * Unlike rootFrameLayout, this is a child view looked up by R.id.rootConstraintLayout, not the
	 * root.
	 */
	@NonNull
	public final ConstraintLayout rootConstraintLayout;
	/**
	 * Same instance as rootView, taken by casting the root in bind().
	 */
	@NonNull
	public final FrameLayout rootFrameLayout;
	@NonNull
	public final View spaceLogoView;
	/**
	 * Typed as MaterialCheckBox; bind() casts the found view to that type, so the layout must use
	 * a compatible class.
	 */
	@NonNull
	public final MaterialCheckBox subscribeCheckTextView;
	@NonNull
	public final TextView warningText;

	/**
	 * Arguments map one-to-one to fields; bind() passes the root FrameLayout for both rootView and
	 * rootFrameLayout.
	 */
	public ActivityFileLimitSubBinding(
		@NonNull FrameLayout rootView,
		@NonNull ImageButton closeView,
		@NonNull MaterialButton continueBtn,
		@NonNull TextView continueBtnText,
		@NonNull TextView renewDescriptionTextView,
		@NonNull ConstraintLayout rootConstraintLayout,
		@NonNull FrameLayout rootFrameLayout,
		@NonNull View spaceLogoView,
		@NonNull MaterialCheckBox subscribeCheckTextView,
		@NonNull TextView warningText
	) {
		this.rootView = rootView;
		this.closeView = closeView;
		this.continueBtn = continueBtn;
		this.continueBtnText = continueBtnText;
		this.renewDescriptionTextView = renewDescriptionTextView;
		this.rootConstraintLayout = rootConstraintLayout;
		this.rootFrameLayout = rootFrameLayout;
		this.spaceLogoView = spaceLogoView;
		this.subscribeCheckTextView = subscribeCheckTextView;
		this.warningText = warningText;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityFileLimitSubBinding bind(@NonNull View rootView) {
		// id tracks the lookup in progress and is not advanced past a failure, so the error
		// message names the first absent view; with popupView missing, for example, the message is
		// built from R.id.popupView.
		int id = R.id.closeView;
		ImageButton closeView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
		if (closeView != null) {
			id = R.id.continueBtn;
			MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (continueBtn != null) {
				id = R.id.continueBtnText;
				TextView continueBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
				if (continueBtnText != null) {
					id = R.id.endGuideline;
					Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
					if (endGuideline != null) {
						id = R.id.fullAccessTextView;
						TextView fullAccessTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
						if (fullAccessTextView != null) {
							id = R.id.logoImageView;
							ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
							if (logoImageView != null) {
								id = R.id.popupView;
								TextView popupView = (TextView) ViewBindings.findChildViewById(rootView, id);
								if (popupView != null) {
									id = R.id.renewDescriptionTextView;
									TextView renewDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
									if (renewDescriptionTextView != null) {
										id = R.id.rootConstraintLayout;
										ConstraintLayout rootConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
										if (rootConstraintLayout != null) {
											// Requires the inflated root to be a FrameLayout;
											// another root type throws ClassCastException.
											FrameLayout rootFrameLayout = (FrameLayout) rootView;
											id = R.id.spaceLogoView;
											View spaceLogoView = ViewBindings.findChildViewById(rootView, id);
											if (spaceLogoView != null) {
												id = R.id.startGuideline;
												Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
												if (startGuideline != null) {
													id = R.id.subscribeCheckTextView;
													MaterialCheckBox subscribeCheckTextView = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
													if (subscribeCheckTextView != null) {
														id = R.id.warningText;
														TextView warningText = (TextView) ViewBindings.findChildViewById(rootView, id);
														if (warningText != null) {
															// Reached only when all 13 lookups returned
															// non-null; the root is passed twice, as rootView
															// and rootFrameLayout.
															return new ActivityFileLimitSubBinding(
																(FrameLayout) rootView,
																closeView,
																continueBtn,
																continueBtnText,
																renewDescriptionTextView,
																rootConstraintLayout,
																rootFrameLayout,
																spaceLogoView,
																subscribeCheckTextView,
																warningText
															);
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
			}
		}

		// Reached by falling out of the nested checks; getResourceName resolves the saved id for
		// the NullPointerException message.
		String formatted = "Missing required view with ID: " + rootView.getResources().getResourceName(id);
		throw new NullPointerException(formatted);
	}

	@NonNull
	public static ActivityFileLimitSubBinding inflate(@NonNull LayoutInflater inflater) {
		// Convenience overload with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityFileLimitSubBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent,
		boolean attachToParent) {
		// The inflater is told not to attach, and attachment is done with addView instead, so
		// bind() works on the inflated root; a null parent with attachToParent true throws
		// NullPointerException.
		View root = inflater.inflate(R.layout.activity_file_limit_sub, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
