/*
 * View binding for activity_explanation_offer: inflate() creates the layout and delegates to
 * bind(), which looks up every child it needs by id in a fixed order and builds the binding only
 * if all are found. Some looked-up views, such as the guidelines, the barrier and several feature
 * text views, must exist but are not kept as fields. The root ConstraintLayout is stored twice, as
 * rootView and rootLayout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityExplanationOfferBinding implements ViewBinding {
	@NonNull
	public final ImageView bottomCircle;
	@NonNull
	public final View circleDivider;
	@NonNull
	public final ImageButton closeView;
	@NonNull
	public final MaterialButton continueBtn;
	@NonNull
	public final TextView continueBtnText;
	@NonNull
	public final View divider;
	@NonNull
	public final View dividerTop;
	@NonNull
	public final TextView nowDescriptionView;
	@NonNull
	public final TextView nowTitleView;
	/**
	 * Returned by getRoot(); holds the same instance as rootLayout.
	 */
	@NonNull
	public final ConstraintLayout rootView;
	/**
	 * Not a child lookup: bind() casts the root view itself into this field.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final View startPadding;
	@NonNull
	public final TextView thanDescriptionView;
	@NonNull
	public final TextView thanTitleView;
	@NonNull
	public final ImageView topCircle;
	@NonNull
	public final TextView trialPeriodTextView;

	/**
	 * Takes the views found by bind(); passing the same ConstraintLayout as rootView and
	 * rootLayout keeps the two root fields consistent.
	 */
	public ActivityExplanationOfferBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull ImageView bottomCircle,
		@NonNull View circleDivider,
		@NonNull ImageButton closeView,
		@NonNull MaterialButton continueBtn,
		@NonNull TextView continueBtnText,
		@NonNull View divider,
		@NonNull View dividerTop,
		@NonNull TextView nowDescriptionView,
		@NonNull TextView nowTitleView,
		@NonNull ConstraintLayout rootLayout,
		@NonNull View startPadding,
		@NonNull TextView thanDescriptionView,
		@NonNull TextView thanTitleView,
		@NonNull ImageView topCircle,
		@NonNull TextView trialPeriodTextView
	) {
		this.rootView = rootView;
		this.bottomCircle = bottomCircle;
		this.circleDivider = circleDivider;
		this.closeView = closeView;
		this.continueBtn = continueBtn;
		this.continueBtnText = continueBtnText;
		this.divider = divider;
		this.dividerTop = dividerTop;
		this.nowDescriptionView = nowDescriptionView;
		this.nowTitleView = nowTitleView;
		this.rootLayout = rootLayout;
		this.startPadding = startPadding;
		this.thanDescriptionView = thanDescriptionView;
		this.thanTitleView = thanTitleView;
		this.topCircle = topCircle;
		this.trialPeriodTextView = trialPeriodTextView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityExplanationOfferBinding bind(@NonNull View rootView) {
		// id is reassigned before each lookup and left unchanged when one fails, so after the
		// nesting falls through it names the first missing view; for example, if continueBtn is
		// absent, id still equals R.id.continueBtn and the message names that resource.
		int id = R.id.allScanModesTextView;
		TextView allScanModesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
		if (allScanModesTextView != null) {
			id = R.id.barrierVertical;
			// The barrier is only checked for presence; the binding does not expose it.
			Barrier barrierVertical = (Barrier) ViewBindings.findChildViewById(rootView, id);
			if (barrierVertical != null) {
				id = R.id.bottomCircle;
				ImageView bottomCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
				if (bottomCircle != null) {
					id = R.id.circleDivider;
					// circleDivider, divider, dividerTop and startPadding are kept as plain View,
					// so their lookup results are used without a cast.
					View circleDivider = ViewBindings.findChildViewById(rootView, id);
					if (circleDivider != null) {
						id = R.id.closeView;
						ImageButton closeView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
						if (closeView != null) {
							id = R.id.continueBtn;
							MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
							if (continueBtn != null) {
								id = R.id.continueBtnText;
								TextView continueBtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
								if (continueBtnText != null) {
									id = R.id.divider;
									View divider = ViewBindings.findChildViewById(rootView, id);
									if (divider != null) {
										id = R.id.dividerTop;
										View dividerTop = ViewBindings.findChildViewById(rootView, id);
										if (dividerTop != null) {
											id = R.id.endGuideline;
											// Checked but not stored, like allScanModesTextView,
											// the barrier, noAdsFeatureTextView, oneTimeTextView,
											// scanShareTextView, scannerTitle and startGuideline.
											Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
											if (endGuideline != null) {
												id = R.id.noAdsFeatureTextView;
												TextView noAdsFeatureTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
												if (noAdsFeatureTextView != null) {
													id = R.id.nowDescriptionView;
													TextView nowDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
													if (nowDescriptionView != null) {
														id = R.id.nowTitleView;
														TextView nowTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
														if (nowTitleView != null) {
															id = R.id.oneTimeTextView;
															TextView oneTimeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
															if (oneTimeTextView != null) {
																// Casting the root requires the inflated root to be
																// a ConstraintLayout; any other type throws
																// ClassCastException here before the remaining
																// lookups run.
																ConstraintLayout rootLayout = (ConstraintLayout) rootView;
																id = R.id.scanShareTextView;
																TextView scanShareTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
																if (scanShareTextView != null) {
																	id = R.id.scannerTitle;
																	TextView scannerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
																	if (scannerTitle != null) {
																		id = R.id.startGuideline;
																		Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
																		if (startGuideline != null) {
																			id = R.id.startPadding;
																			View startPadding = ViewBindings.findChildViewById(rootView, id);
																			if (startPadding != null) {
																				id = R.id.thanDescriptionView;
																				TextView thanDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
																				if (thanDescriptionView != null) {
																					id = R.id.thanTitleView;
																					TextView thanTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
																					if (thanTitleView != null) {
																						id = R.id.topCircle;
																						ImageView topCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
																						if (topCircle != null) {
																							id = R.id.trialPeriodTextView;
																							// The last lookup; a missing trialPeriodTextView
																							// leaves id at R.id.trialPeriodTextView for the
																							// error message.
																							TextView trialPeriodTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
																							if (trialPeriodTextView != null) {
																								// Reached only when all 22 child lookups succeeded;
																								// arguments follow the constructor order, with the
																								// root passed both as rootView and as rootLayout.
																								return new ActivityExplanationOfferBinding(
																									(ConstraintLayout) rootView,
																									bottomCircle,
																									circleDivider,
																									closeView,
																									continueBtn,
																									continueBtnText,
																									divider,
																									dividerTop,
																									nowDescriptionView,
																									nowTitleView,
																									rootLayout,
																									startPadding,
																									thanDescriptionView,
																									thanTitleView,
																									topCircle,
																									trialPeriodTextView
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
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Only reached after a failed lookup; getResourceName turns the stored id into its
		// resource name for the message, which is thrown as a NullPointerException.
		String formatted = "Missing required view with ID: " + rootView.getResources().getResourceName(id);
		throw new NullPointerException(formatted);
	}

	@NonNull
	public static ActivityExplanationOfferBinding inflate(@NonNull LayoutInflater inflater) {
		// Without a parent, layout attributes on the root that depend on a parent are not applied
		// and the view is not attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityExplanationOfferBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent,
		boolean attachToParent) {
		// attachToParent is false in the inflater call and handled by addView instead, so bind()
		// gets the layout root rather than the parent; a true flag with a null parent throws
		// NullPointerException at addView.
		View root = inflater.inflate(R.layout.activity_explanation_offer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
