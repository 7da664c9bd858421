/*
 * Binds the fragment_share_sheet layout to typed final fields, so callers reach its views without
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up eighteen required children by id in a fixed order and gives them, with the root, to the
 * constructor. If a child is absent, bind stops at the first one and throws a NullPointerException
 * naming that id's resource. An instance holds nothing but these references, all set once in the
 * constructor.
 */
package com.brivirel.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

public final class FragmentShareSheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a root of any other class fails with ClassCastException once the child
   * lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Filled from R.id.cancelBtn, so the field name and the layout id differ; search the layout for
   * cancelBtn, not cancelButton.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView messageDocView;

  @NonNull
  public final ImageView premiumFeatureLabel;

  @NonNull
  public final ImageView premiumFeatureLabel3;

  @NonNull
  public final ImageView premiumFeatureLabelTxt;

  @NonNull
  public final FrameLayout receiversLayout;

  @NonNull
  public final TextView shareAsImageView;

  /**
   * A ConstraintLayout Group is not a container: it references views by id elsewhere under the
   * same root, and visibility set on it is applied to those referenced views.
   */
  @NonNull
  public final Group shareAsLinkGroup;

  /**
   * Filled from R.id.shareAsPDFTextContentView, with PDF in capitals unlike the field, as
   * shareAsPdfTextView is from shareAsPDFTextView. It is typed as plain View, so any widget class
   * with that id passes the lookup.
   */
  @NonNull
  public final View shareAsPdfTextContentView;

  @NonNull
  public final TextView shareAsPdfTextView;

  @NonNull
  public final TextView shareAsPdfView;

  @NonNull
  public final View shareAsTextContentView;

  @NonNull
  public final TextView shareAsTextView;

  @NonNull
  public final TextView shareAsZipView;

  @NonNull
  public final TextView shareCopyView;

  @NonNull
  public final TextView shareLinkTextView;

  @NonNull
  public final View shareLinkView;

  /**
   * Filled from androidx.core.R.id.title rather than an id in the app's R, so the layout must give
   * this view that library id.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Stores each view as given, with no checks of its own. Only bind guarantees that every argument
   * is non-null, so code that calls this constructor directly must ensure that itself.
   */
  public FragmentShareSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView messageDocView, @NonNull ImageView premiumFeatureLabel,
      @NonNull ImageView premiumFeatureLabel3, @NonNull ImageView premiumFeatureLabelTxt,
      @NonNull FrameLayout receiversLayout, @NonNull TextView shareAsImageView,
      @NonNull Group shareAsLinkGroup, @NonNull View shareAsPdfTextContentView,
      @NonNull TextView shareAsPdfTextView, @NonNull TextView shareAsPdfView,
      @NonNull View shareAsTextContentView, @NonNull TextView shareAsTextView,
      @NonNull TextView shareAsZipView, @NonNull TextView shareCopyView,
      @NonNull TextView shareLinkTextView, @NonNull View shareLinkView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.messageDocView = messageDocView;
    this.premiumFeatureLabel = premiumFeatureLabel;
    this.premiumFeatureLabel3 = premiumFeatureLabel3;
    this.premiumFeatureLabelTxt = premiumFeatureLabelTxt;
    this.receiversLayout = receiversLayout;
    this.shareAsImageView = shareAsImageView;
    this.shareAsLinkGroup = shareAsLinkGroup;
    this.shareAsPdfTextContentView = shareAsPdfTextContentView;
    this.shareAsPdfTextView = shareAsPdfTextView;
    this.shareAsPdfView = shareAsPdfView;
    this.shareAsTextContentView = shareAsTextContentView;
    this.shareAsTextView = shareAsTextView;
    this.shareAsZipView = shareAsZipView;
    this.shareCopyView = shareCopyView;
    this.shareLinkTextView = shareLinkTextView;
    this.shareLinkView = shareLinkView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root has no parent to build LayoutParams from, and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs; parent,
    // when given, still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_share_sheet, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById looks for the id among rootView's children and their
    // descendants. The lookup order decides which id gets reported: if both cancelBtn and title
    // are missing, the message names cancelBtn, because its check breaks out first.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageDocView;
      TextView messageDocView = ViewBindings.findChildViewById(rootView, id);
      if (messageDocView == null) {
        break missingId;
      }

      id = R.id.premiumFeatureLabel;
      ImageView premiumFeatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureLabel == null) {
        break missingId;
      }

      id = R.id.premiumFeatureLabel3;
      ImageView premiumFeatureLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureLabel3 == null) {
        break missingId;
      }

      id = R.id.premiumFeatureLabelTxt;
      ImageView premiumFeatureLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (premiumFeatureLabelTxt == null) {
        break missingId;
      }

      id = R.id.receiversLayout;
      FrameLayout receiversLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiversLayout == null) {
        break missingId;
      }

      id = R.id.shareAsImageView;
      TextView shareAsImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsImageView == null) {
        break missingId;
      }

      id = R.id.shareAsLinkGroup;
      Group shareAsLinkGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareAsLinkGroup == null) {
        break missingId;
      }

      id = R.id.shareAsPDFTextContentView;
      View shareAsPdfTextContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsPdfTextContentView == null) {
        break missingId;
      }

      id = R.id.shareAsPDFTextView;
      TextView shareAsPdfTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsPdfTextView == null) {
        break missingId;
      }

      id = R.id.shareAsPdfView;
      TextView shareAsPdfView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsPdfView == null) {
        break missingId;
      }

      id = R.id.shareAsTextContentView;
      View shareAsTextContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsTextContentView == null) {
        break missingId;
      }

      id = R.id.shareAsTextView;
      TextView shareAsTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsTextView == null) {
        break missingId;
      }

      id = R.id.shareAsZipView;
      TextView shareAsZipView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsZipView == null) {
        break missingId;
      }

      id = R.id.shareCopyView;
      TextView shareCopyView = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyView == null) {
        break missingId;
      }

      id = R.id.shareLinkTextView;
      TextView shareLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTextView == null) {
        break missingId;
      }

      id = R.id.shareLinkView;
      View shareLinkView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkView == null) {
        break missingId;
      }

      // This id comes from the androidx.core R class, so renaming it in the layout to an app id
      // would make this lookup fail.
      id = androidx.core.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so every constructor argument is
      // set.
      return new FragmentShareSheetBinding((ConstraintLayout) rootView, cancelButton,
          messageDocView, premiumFeatureLabel, premiumFeatureLabel3, premiumFeatureLabelTxt,
          receiversLayout, shareAsImageView, shareAsLinkGroup, shareAsPdfTextContentView,
          shareAsPdfTextView, shareAsPdfView, shareAsTextContentView, shareAsTextView,
          shareAsZipView, shareCopyView, shareLinkTextView, shareLinkView, titleView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception rather than as a null field, so binding a
    // layout that lacks a required id always fails inside bind and never at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
