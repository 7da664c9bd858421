/*
 * View binding for activity_auth: inflate() builds the layout and hands it to bind(), which looks
 * up the one required child, a FragmentContainerView, and wraps it together with the root
 * FrameLayout.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class ActivityAuthBinding implements ViewBinding {
	@NonNull
	public final FragmentContainerView navHostFragmentContainer;
	@NonNull
	public final FrameLayout rootView;
	/**
	 * Same object as rootView; the layout root is exposed under both names.
	 */
	@NonNull
	public final FrameLayout rootLayout;

	public ActivityAuthBinding(
		@NonNull FrameLayout rootView,
		@NonNull FragmentContainerView navHostFragmentContainer,
		@NonNull FrameLayout rootLayout
	) {
		this.rootView = rootView;
		this.navHostFragmentContainer = navHostFragmentContainer;
		this.rootLayout = rootLayout;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityAuthBinding bind(@NonNull View rootView) {
		int id = R.id.navHostFragmentContainer;
		FragmentContainerView navHostFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
		// A missing child is reported as a NullPointerException carrying the resource name of the
		// id, not as a null field.
		if (navHostFragmentContainer == null) {
			String formatted = "Missing required view with ID: " + rootView.getResources().getResourceName(id);
			throw new NullPointerException(formatted);
		} else {
			FrameLayout rootLayout = (FrameLayout) rootView;
			return new ActivityAuthBinding((FrameLayout) rootView, navHostFragmentContainer, rootLayout);
		}
	}

	@NonNull
	public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityAuthBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent,
		boolean attachToParent) {
		// Inflated with the parent for layout parameters but with attachToParent false, then added
		// by hand below, so bind() always receives the inflated root itself.
		View root = inflater.inflate(R.layout.activity_auth, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true, or this call throws
			// NullPointerException.
			parent.addView(root);
		}

		return bind(root);
	}
}
