/*
 * Binds fragment_share_sheet_new to typed fields, resolving eighteen required children below a
 * ConstraintLayout root. inflate passes the inflated root to bind. bind checks the ids one after
 * another, from arrowView to topOfBottomSheet. It then either builds the binding with every
 * reference or throws a NullPointerException naming the first absent id. Compared with
 * FragmentShareSheetBinding, it has no title, shareAsImageView or shareAsPdfView fields and adds
 * arrowView, dividerView and topOfBottomSheet.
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

public final class FragmentShareSheetNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout only after every child is
   * found, so a wrong root type shows up as ClassCastException, not as the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final ImageView arrowView;

  /**
   * Filled from R.id.cancelBtn; the field name does not match the layout id.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * Typed as plain View, so any widget class carrying the dividerView id satisfies the lookup; the
   * same holds for shareLinkView and topOfBottomSheet.
   */
  @NonNull
  public final View dividerView;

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

  /**
   * A ConstraintLayout Group holds no children; it names other views by id, and its visibility is
   * applied to them.
   */
  @NonNull
  public final Group shareAsLinkGroup;

  /**
   * Filled from R.id.shareAsPDFTextContentView, with PDF in capitals, and shareAsPdfTextView
   * likewise from shareAsPDFTextView.
   */
  @NonNull
  public final View shareAsPdfTextContentView;

  @NonNull
  public final TextView shareAsPdfTextView;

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

  @NonNull
  public final View topOfBottomSheet;

  /**
   * Assigns each reference with no null checks; bind is the path that guarantees every argument
   * exists, so direct callers must do that themselves.
   */
  public FragmentShareSheetNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowView, @NonNull TextView cancelButton, @NonNull View dividerView,
      @NonNull TextView messageDocView, @NonNull ImageView premiumFeatureLabel,
      @NonNull ImageView premiumFeatureLabel3, @NonNull ImageView premiumFeatureLabelTxt,
      @NonNull FrameLayout receiversLayout, @NonNull Group shareAsLinkGroup,
      @NonNull View shareAsPdfTextContentView, @NonNull TextView shareAsPdfTextView,
      @NonNull View shareAsTextContentView, @NonNull TextView shareAsTextView,
      @NonNull TextView shareAsZipView, @NonNull TextView shareCopyView,
      @NonNull TextView shareLinkTextView, @NonNull View shareLinkView,
      @NonNull View topOfBottomSheet) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.cancelButton = cancelButton;
    this.dividerView = dividerView;
    this.messageDocView = messageDocView;
    this.premiumFeatureLabel = premiumFeatureLabel;
    this.premiumFeatureLabel3 = premiumFeatureLabel3;
    this.premiumFeatureLabelTxt = premiumFeatureLabelTxt;
    this.receiversLayout = receiversLayout;
    this.shareAsLinkGroup = shareAsLinkGroup;
    this.shareAsPdfTextContentView = shareAsPdfTextContentView;
    this.shareAsPdfTextView = shareAsPdfTextView;
    this.shareAsTextContentView = shareAsTextContentView;
    this.shareAsTextView = shareAsTextView;
    this.shareAsZipView = shareAsZipView;
    this.shareCopyView = shareCopyView;
    this.shareLinkTextView = shareLinkTextView;
    this.shareLinkView = shareLinkView;
    this.topOfBottomSheet = topOfBottomSheet;
  }

  @NonNull
  public static FragmentShareSheetNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built for the root, and the caller attaches the
    // returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSheetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_share_sheet_new, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSheetNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the report: with arrowView and topOfBottomSheet both absent, the exception
    // names arrowView, the first check to break out.
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      id = R.id.topOfBottomSheet;
      View topOfBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topOfBottomSheet == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all eighteen references passed on are
      // non-null.
      return new FragmentShareSheetNewBinding((ConstraintLayout) rootView, arrowView, cancelButton,
          dividerView, messageDocView, premiumFeatureLabel, premiumFeatureLabel3,
          premiumFeatureLabelTxt, receiversLayout, shareAsLinkGroup, shareAsPdfTextContentView,
          shareAsPdfTextView, shareAsTextContentView, shareAsTextView, shareAsZipView,
          shareCopyView, shareLinkTextView, shareLinkView, topOfBottomSheet);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any required id can never produce a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
