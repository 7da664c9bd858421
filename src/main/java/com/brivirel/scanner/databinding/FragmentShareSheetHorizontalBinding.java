/*
 * Gathers the views of the horizontal share-sheet layout into one object of typed fields, so
 * callers do not need repeated lookups. Both inflate overloads build the layout from
 * R.layout.fragment_share_sheet_horizontal and pass its root to bind. bind looks up each required
 * child by ID in a fixed order and, only if every lookup succeeds, hands the views to the
 * constructor. The constructor stores the references, and getRoot returns the top-level view.
 * Instances hold no state beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.scanner.app.R;

/**
 * When built through bind, every field is non-null, because bind throws before construction if any
 * lookup fails.
 */
public final class FragmentShareSheetHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageDoc;

  @NonNull
  public final ImageView premiumFeatureLabel;

  @NonNull
  public final ImageView premiumFeatureLabel3;

  @NonNull
  public final ImageView premiumFeatureLabelTxt;

  @NonNull
  public final FrameLayout receiversLayout;

  @NonNull
  public final View shareAsPdfTextContent;

  @NonNull
  public final TextView shareAsPdfText;

  @NonNull
  public final TextView shareAsTextContent;

  @NonNull
  public final TextView shareAsZip;

  @NonNull
  public final TextView shareCopy;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final View topOfBottomSheet;

  /**
   * Stores the arguments without checks. The parameter order must match the call in bind: several
   * parameters share the type TextView or ImageView, so a swapped pair would still compile but
   * would bind the wrong widget.
   */
  public FragmentShareSheetHorizontalBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView arrow,
                                             @NonNull TextView cancelButton,
                                             @NonNull View divider, @NonNull TextView messageDoc,
                                             @NonNull ImageView premiumFeatureLabel,
                                             @NonNull ImageView premiumFeatureLabel3,
                                             @NonNull ImageView premiumFeatureLabelTxt,
                                             @NonNull FrameLayout receiversLayout,
                                             @NonNull View shareAsPdfTextContent,
                                             @NonNull TextView shareAsPdfText,
                                             @NonNull TextView shareAsTextContent,
                                             @NonNull TextView shareAsZip,
                                             @NonNull TextView shareCopy,
                                             @NonNull TextView shareLink,
                                             @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.messageDoc = messageDoc;
    this.premiumFeatureLabel = premiumFeatureLabel;
    this.premiumFeatureLabel3 = premiumFeatureLabel3;
    this.premiumFeatureLabelTxt = premiumFeatureLabelTxt;
    this.receiversLayout = receiversLayout;
    this.shareAsPdfTextContent = shareAsPdfTextContent;
    this.shareAsPdfText = shareAsPdfText;
    this.shareAsTextContent = shareAsTextContent;
    this.shareAsZip = shareAsZip;
    this.shareCopy = shareCopy;
    this.shareLink = shareLink;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareSheetHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so layout params declared on the root in the XML are not
    // applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSheetHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the call returns the
    // layout's own root rather than the parent; passing parent still lets the XML's layout params
    // be built for that parent type.
    View root = inflater.inflate(R.layout.fragment_share_sheet_horizontal, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation, and bind always receives the layout root
      // itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSheetHorizontalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below reports.
    int id;
    // Each lookup searches beneath rootView, and the first null result breaks out, so later IDs
    // are never looked up; for example, if arrowView is found but cancelBtn is not, id holds
    // R.id.cancelBtn when the block exits.
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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

      // Several layout IDs differ from the field names they fill; this view ends up in
      // shareAsPdfTextContent and the next one in shareAsPdfText.
      id = R.id.shareAsPDFTextContentView;
      View shareAsPDFTextContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsPDFTextContentView == null) {
        break missingId;
      }

      id = R.id.shareAsPDFTextView;
      TextView shareAsPDFTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsPDFTextView == null) {
        break missingId;
      }

      id = R.id.shareAsTextContentView;
      TextView shareAsTextContentView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsTextContentView == null) {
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

      id = R.id.shareLinkView;
      TextView shareLinkView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkView == null) {
        break missingId;
      }

      // This is the last of fifteen required lookups, and passing it means every child view
      // exists.
      id = R.id.topOfBottomSheet;
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the arguments follow the constructor's
      // parameter order exactly.
      return new FragmentShareSheetHorizontalBinding((ConstraintLayout) rootView, arrowView,
          cancelBtn, dividerView, messageDocView, premiumFeatureLabel, premiumFeatureLabel3,
          premiumFeatureLabelTxt, receiversLayout, shareAsPDFTextContentView, shareAsPDFTextView,
          shareAsTextContentView, shareAsZipView, shareCopyView, shareLinkView, topOfBottomSheet);
    }
    // Turns the numeric ID left in id into its full resource name, so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning an object with null fields, keeps the @NonNull contract
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
