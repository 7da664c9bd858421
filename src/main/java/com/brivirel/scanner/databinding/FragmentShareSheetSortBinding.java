/*
 * Binds R.layout.fragment_share_sheet_sort. inflate builds the view tree, can add it to a parent,
 * and passes the root to bind. bind looks up eighteen required child ids in a fixed order and
 * throws on the first one that is absent. Only the root, receiversLayout and three plain views are
 * kept in final fields. The other found views are only checked, so bind still fails on a layout
 * that lacks any of them. Each successful call to inflate or bind builds a new binding over the
 * view tree it was given.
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

public final class FragmentShareSheetSortBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to ConstraintLayout after every lookup
   * succeeds, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout receiversLayout;

  /**
   * Holds the view bind finds under R.id.shareAsPDFTextContentView. The field spells Pdf in mixed
   * case while the id spells PDF, so a search for one spelling misses the other.
   */
  @NonNull
  public final View shareAsPdfTextContentView;

  @NonNull
  public final View shareAsTextContentView;

  @NonNull
  public final View shareLinkView;

  public FragmentShareSheetSortBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout receiversLayout,
      @NonNull View shareAsPdfTextContentView, @NonNull View shareAsTextContentView,
      @NonNull View shareLinkView) {
    this.rootView = rootView;
    this.receiversLayout = receiversLayout;
    this.shareAsPdfTextContentView = shareAsPdfTextContentView;
    this.shareAsTextContentView = shareAsTextContentView;
    this.shareLinkView = shareLinkView;
  }

  @NonNull
  public static FragmentShareSheetSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentShareSheetSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true, LayoutInflater returns the parent
    // instead of the inflated root, and bind needs the root itself. Passing parent still lets the
    // inflater create layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_share_sheet_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn and keeps the five values the constructor takes. It returns
   * the binding, or throws NullPointerException naming the first absent id.
   */
  @NonNull
  public static FragmentShareSheetSortBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that
    // failed. For example, if messageDocView and title are both absent, the block exits at
    // messageDocView and that name is reported.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancelBtn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.messageDocView;
      TextView messageDocView = ViewBindings.findChildViewById(rootView, R.id.messageDocView);
      if (messageDocView == null) {
        break missingId;
      }

      id = R.id.premiumFeatureLabel;
      ImageView premiumFeatureLabel = ViewBindings.findChildViewById(rootView, R.id.premiumFeatureLabel);
      if (premiumFeatureLabel == null) {
        break missingId;
      }

      id = R.id.premiumFeatureLabel3;
      ImageView premiumFeatureLabel3 = ViewBindings.findChildViewById(rootView, R.id.premiumFeatureLabel3);
      if (premiumFeatureLabel3 == null) {
        break missingId;
      }

      id = R.id.premiumFeatureLabelTxt;
      ImageView premiumFeatureLabelTxt = ViewBindings.findChildViewById(rootView, R.id.premiumFeatureLabelTxt);
      if (premiumFeatureLabelTxt == null) {
        break missingId;
      }

      id = R.id.receiversLayout;
      FrameLayout receiversLayout = ViewBindings.findChildViewById(rootView, R.id.receiversLayout);
      if (receiversLayout == null) {
        break missingId;
      }

      id = R.id.shareAsImageView;
      TextView shareAsImageView = ViewBindings.findChildViewById(rootView, R.id.shareAsImageView);
      if (shareAsImageView == null) {
        break missingId;
      }

      id = R.id.shareAsLinkGroup;
      Group shareAsLinkGroup = ViewBindings.findChildViewById(rootView, R.id.shareAsLinkGroup);
      if (shareAsLinkGroup == null) {
        break missingId;
      }

      id = R.id.shareAsPDFTextContentView;
      View shareAsPDFTextContentView = ViewBindings.findChildViewById(rootView, R.id.shareAsPDFTextContentView);
      if (shareAsPDFTextContentView == null) {
        break missingId;
      }

      id = R.id.shareAsPDFTextView;
      TextView shareAsPDFTextView = ViewBindings.findChildViewById(rootView, R.id.shareAsPDFTextView);
      if (shareAsPDFTextView == null) {
        break missingId;
      }

      id = R.id.shareAsPdfView;
      TextView shareAsPdfView = ViewBindings.findChildViewById(rootView, R.id.shareAsPdfView);
      if (shareAsPdfView == null) {
        break missingId;
      }

      id = R.id.shareAsTextContentView;
      View shareAsTextContentView = ViewBindings.findChildViewById(rootView, R.id.shareAsTextContentView);
      if (shareAsTextContentView == null) {
        break missingId;
      }

      id = R.id.shareAsTextView;
      TextView shareAsTextView = ViewBindings.findChildViewById(rootView, R.id.shareAsTextView);
      if (shareAsTextView == null) {
        break missingId;
      }

      id = R.id.shareAsZipView;
      TextView shareAsZipView = ViewBindings.findChildViewById(rootView, R.id.shareAsZipView);
      if (shareAsZipView == null) {
        break missingId;
      }

      id = R.id.shareCopyView;
      TextView shareCopyView = ViewBindings.findChildViewById(rootView, R.id.shareCopyView);
      if (shareCopyView == null) {
        break missingId;
      }

      id = R.id.shareLinkTextView;
      TextView shareLinkTextView = ViewBindings.findChildViewById(rootView, R.id.shareLinkTextView);
      if (shareLinkTextView == null) {
        break missingId;
      }

      id = R.id.shareLinkView;
      View shareLinkView = ViewBindings.findChildViewById(rootView, R.id.shareLinkView);
      if (shareLinkView == null) {
        break missingId;
      }

      // This id comes from androidx.core.R, not the app's R, so the layout must use that library's
      // title id for the check to pass.
      id = androidx.core.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, androidx.core.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast comes only after all lookups, so a missing child is reported before a wrong root
      // class.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      return new FragmentShareSheetSortBinding(rootView0, receiversLayout, shareAsPDFTextContentView,
          shareAsTextContentView, shareLinkView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
