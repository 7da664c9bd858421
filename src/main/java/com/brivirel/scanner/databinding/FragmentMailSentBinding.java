/*
 * Binds the layout shown after a mail is sent. inflate builds fragment_mail_sent and passes its
 * root to bind, which requires six children by id, checking them in alphabetical order of name.
 * The constructor keeps three of them. The two guidelines and titleView only have to be present.
 * The first missing id stops binding with a NullPointerException that names it.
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

import com.brivirel.scanner.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and non-null; there are no optional views here.
 */
public final class FragmentMailSentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView changeEmailBtn;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView descriptionView;

  /**
   * changeEmailBtn and descriptionView are both TextView, so swapping those arguments compiles
   * silently.
   */
  public FragmentMailSentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeEmailBtn, @NonNull MaterialButton continueBtn,
      @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.changeEmailBtn = changeEmailBtn;
    this.continueBtn = continueBtn;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mail_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView only. A found view of the wrong class throws ClassCastException
   * instead of the missing-id error.
   */
  @NonNull
  public static FragmentMailSentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.changeEmailBtn;
      TextView changeEmailBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailBtn == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // endGuideline, startGuideline and titleView have no fields but are still required, so
      // removing one from the layout makes binding fail.
      id = R.id.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the root is cast here, so a root that is not a
      // ConstraintLayout fails at this point.
      return new FragmentMailSentBinding((ConstraintLayout) rootView, changeEmailBtn, continueBtn,
          descriptionView);
    }
    // id holds the value assigned just before the failed lookup; for example, if only titleView is
    // absent, its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
