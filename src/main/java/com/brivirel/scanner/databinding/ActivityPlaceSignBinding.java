/*
 * Inflates or wraps the activity_place_sign layout and checks that its required children exist
 * before returning a binding. Both inflate overloads end in bind, which looks up each required ID
 * under the root and throws on the first one that is absent. Only the banner frame is kept as a
 * public field, and the other lookups serve just as presence checks. The root view is attached to
 * the binding after construction rather than through the constructor.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.sign.place.view.EditPageSignImageView;

public final class ActivityPlaceSignBinding implements ViewBinding {
  @NonNull
  public final FrameLayout bannerFrameLayout;

  /**
   * Set by bind right after construction, not by the constructor, so getRoot reflects it only for
   * bindings returned from bind.
   */
  private View rootView;

  public ActivityPlaceSignBinding(@NonNull FrameLayout bannerFrameLayout) {
    this.bannerFrameLayout = bannerFrameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, but passing parent still lets it supply layout parameters
    // for the root. When attachToParent is true the root is added afterwards, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_place_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceSignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block exits through break as soon as a lookup yields null. id then still holds
    // the failing ID, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.bannerFrameLayout;
      FrameLayout bannerFrameLayout = ViewBindings.do_(R.id.bannerFrameLayout, rootView);
      if (bannerFrameLayout == null) {
        break missingId;
      }

      id = R.id.blackRadioButton;
      RadioButton blackRadioButton = ViewBindings.do_(R.id.blackRadioButton, rootView);
      if (blackRadioButton == null) {
        break missingId;
      }

      id = R.id.blueRadioButton;
      RadioButton blueRadioButton = ViewBindings.do_(R.id.blueRadioButton, rootView);
      if (blueRadioButton == null) {
        break missingId;
      }

      id = R.id.colorRadioGroup;
      RadioGroup colorRadioGroup = ViewBindings.do_(R.id.colorRadioGroup, rootView);
      if (colorRadioGroup == null) {
        break missingId;
      }

      id = R.id.editSignImageView;
      EditPageSignImageView editSignImageView = ViewBindings.do_(R.id.editSignImageView, rootView);
      if (editSignImageView == null) {
        break missingId;
      }

      // This progress bar ID comes from another package's R class, not com.brivirel.scanner.app.R.
      id = com.smaato.sdk.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.do_(com.smaato.sdk.R.id.progressBar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.redRadioButton;
      RadioButton redRadioButton = ViewBindings.do_(R.id.redRadioButton, rootView);
      if (redRadioButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.do_(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      ActivityPlaceSignBinding binding = new ActivityPlaceSignBinding(bannerFrameLayout);
      binding.rootView = rootLayout;
      return binding;
    }
    // getResourceName gives the full package:type/entry name, so a missing toolbar is reported by
    // a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
