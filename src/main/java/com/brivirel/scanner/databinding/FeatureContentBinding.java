/*
 * Binds R.layout.feature_content, a ConstraintLayout block with a title, description, image,
 * gradient and footer. bind passes six ids with the root to ViewBindings.do_, casts the typed
 * results, and stops at the first null. The binding is built from footerView and gradientView,
 * then bind assigns the private rootView, so only instances returned by bind have a root set.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

/**
 * Binding for R.layout.feature_content that keeps footerView, gradientView and, when bound, the root;
 * the title, description, image and guideline are checked but not stored.
 */
public final class FeatureContentBinding implements ViewBinding {
  @NonNull
  public final View footerView;

  @NonNull
  public final View gradientView;

  /**
   * Set only by bind; an instance created through the public constructor keeps it null, and
   * getRoot then returns null.
   */
  private View rootView;

  public FeatureContentBinding(@NonNull View footerView, @NonNull View gradientView) {
    this.footerView = footerView;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView below attaches the root, so a null parent with attachToParent false
    // inflates with no container layout params.
    View root = inflater.inflate(R.layout.feature_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureContentBinding bind(@NonNull View rootView) {
    // Checks each required child view in layout order and reports the first one missing.
    int id;
    missingId: {
      TextView featureDescriptionTextView = (TextView) ViewBindings.do_(R.id.featureDescriptionTextView, rootView);
      if (featureDescriptionTextView == null) {
        id = R.id.featureDescriptionTextView;
        break missingId;
      }
      ImageView featureImageView = (ImageView) ViewBindings.do_(R.id.featureImageView, rootView);
      if (featureImageView == null) {
        id = R.id.featureImageView;
        break missingId;
      }
      TextView featureTitleTextView = (TextView) ViewBindings.do_(R.id.featureTitleTextView, rootView);
      if (featureTitleTextView == null) {
        id = R.id.featureTitleTextView;
        break missingId;
      }
      View footerView = ViewBindings.do_(R.id.footerView, rootView);
      if (footerView == null) {
        id = R.id.footerView;
        break missingId;
      }
      // The guideline must exist and be a Guideline, though the binding does not keep it.
      Guideline gradientGuideline = (Guideline) ViewBindings.do_(R.id.gradientGuideline, rootView);
      if (gradientGuideline == null) {
        id = R.id.gradientGuideline;
        break missingId;
      }
      // gradientView is uncast, so any View type with this id passes; it is checked after the
      // guideline.
      View gradientView = ViewBindings.do_(R.id.gradientView, rootView);
      if (gradientView == null) {
        id = R.id.gradientView;
        break missingId;
      }

      // The root must be a ConstraintLayout and is kept as the binding root.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      // footerView and gradientView are both plain View, so their constructor order is the only
      // thing keeping them apart.
      FeatureContentBinding binding = new FeatureContentBinding(footerView, gradientView);
      binding.rootView = layout;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
