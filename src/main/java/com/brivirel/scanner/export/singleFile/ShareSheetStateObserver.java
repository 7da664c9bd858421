/*
 * Applies values emitted by the fragment's observed data to the share sheet, with the mode given
 * at construction deciding how each value is read and which views change. The fragment may hold up
 * to three layout bindings (main, new and horizontal), and any of them may be null, so each update
 * touches only those that are present. A share type (mode 0) shows the preparing state and hands
 * the type to the view model. Mode 2 wires the link option to ShareSheetClickListener, and mode 3
 * ends a link share and clears the in-progress flag that listener set. Other modes open the limit
 * dialog, start the premium flow, or reveal the text and editable-PDF options along with their
 * premium labels.
 */
package com.brivirel.scanner.export.singleFile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.analytics.event.PremiumSource;
import com.brivirel.scanner.analytics.event.ShareDocumentEvent;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.export.common.ShareType;
import com.brivirel.scanner.export.singleFile.limit.LimitShareSheetDialogFragment;
import com.brivirel.scanner.export.singleFile.root.ExportSubDialog;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.brivirel.scanner.settings.AppSettings;

import java.util.List;

import kotlin.reflect.KProperty;

public final class ShareSheetStateObserver implements Observer {
    public final ExportSingleShareSheetFragment mFragment;
    /**
     * Fixes the type the emitted value is cast to: ShareType for 0, Boolean for 1, 2, 3, 7 and any
     * value above 7, PremiumSource for 4, ExportSubDialog for 5 and List for 6.
     */
    public final int mMode;

    public ShareSheetStateObserver(ExportSingleShareSheetFragment fragment, int mode) {
        mMode = mode;
        mFragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // Null is dropped before any cast, so unboxing in the Boolean modes cannot throw a
        // NullPointerException.
        if (o == null) {
            return;
        }

        switch (mMode) {
            case 0:
                ShareType type = (ShareType) o;

                // Only the main layout gets the preparing title, while the cancel buttons below
                // are shown on every layout that is present.
                TextView titleView = (mFragment.getBinding() != null) ? mFragment.getBinding().titleView : null;
                if (titleView != null) {
                    // A quantity of 1 selects the singular plural form, since the sheet shares a
                    // single file.
                    titleView.setText(mFragment.getResources().getQuantityString(R.plurals.preparing_file, 1));
                }


                if (mFragment.getBinding() != null && mFragment.getBinding().cancelButton != null) {
                    mFragment.getBinding().cancelButton.setVisibility(View.VISIBLE);
                }
                if (mFragment.getNewBinding() != null && mFragment.getNewBinding().cancelButton != null) {
                    mFragment.getNewBinding().cancelButton.setVisibility(View.VISIBLE);
                }
                if (mFragment.getHorizontalBinding() != null && mFragment.getHorizontalBinding().cancelButton != null) {
                    mFragment.getHorizontalBinding().cancelButton.setVisibility(View.VISIBLE);
                }

                DocumentExportViewModel viewModel = mFragment.getShareViewModel();
                // valueOf throws IllegalArgumentException unless the source string exactly matches
                // a constant name.
                ShareDocumentEvent.Source source = ShareDocumentEvent.Source.valueOf(mFragment.getShareArgs().getSource());
                // PDF, PDF_EDITABLE, IMAGE and FILE all go through the generic sheet with the type
                // passed along. LINK, TXT and ZIP each have their own call, and ZIP also receives
                // the link source from the arguments. Any other type changes only the views above.
                switch (type) {
                    case PDF:
                    case PDF_EDITABLE:
                    case IMAGE:
                    case FILE:
                        viewModel.shareSheet(type, source);
                        break;
                    case LINK:
                        viewModel.shareLink(source);
                        break;
                    case ZIP:
                        viewModel.shareZip(source, mFragment.getShareArgs().getLinkSource());
                        break;
                    case TXT:
                        viewModel.shareTxt(source);
                        break;
                    default:
                        break;
                }
                break;

            case 1:
                boolean isTooltipNeedToShow = (Boolean) o;
                mFragment.updateButtons(isTooltipNeedToShow);
                break;

            case 2:
                // For true, the message is hidden and each layout's link option gets a listener
                // that starts a link share guarded by the in-progress flag: mode 0 for main, 1 for
                // new and 2 for horizontal.
                if ((boolean) o) {

                    if (mFragment.getBinding() != null && mFragment.getBinding().messageDocView != null)
                        mFragment.getBinding().messageDocView.setVisibility(View.GONE);
                    if (mFragment.getBinding() != null && mFragment.getBinding().shareLinkView != null)
                        mFragment.getBinding().shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 0));

                    if (mFragment.getNewBinding() != null && mFragment.getNewBinding().messageDocView != null)
                        mFragment.getNewBinding().messageDocView.setVisibility(View.GONE);
                    if (mFragment.getNewBinding() != null && mFragment.getNewBinding().shareLinkView != null)
                        mFragment.getNewBinding().shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 1));

                    if (mFragment.getHorizontalBinding() != null && mFragment.getHorizontalBinding().messageDoc != null)
                        mFragment.getHorizontalBinding().messageDoc.setVisibility(View.GONE);
                    if (mFragment.getHorizontalBinding() != null && mFragment.getHorizontalBinding().shareLink != null)
                        mFragment.getHorizontalBinding().shareLink.setOnClickListener(new ShareSheetClickListener(mFragment, 2));
                } else {
                    // AppSettings is looked up from Koin on each false value. When the privacy
                    // policy was rejected, the terms message is shown on the main and new layouts,
                    // with the alert colour only on the main one. The horizontal layout gets no
                    // message.
                    AppSettings appSettings = org.koin.java.KoinJavaComponent.get(AppSettings.class);
                    if (appSettings.isPrivacyPolicyRejected()) {
                        if (mFragment.getBinding() != null && mFragment.getBinding().messageDocView != null) {
                            TextView messageView = mFragment.getBinding().messageDocView;
                            messageView.setText(R.string.need_terms_accept);
                            messageView.setTextColor(ContextCompat.getColor(messageView.getContext(), R.color.alert));
                            messageView.setVisibility(View.VISIBLE);
                        }
                        if (mFragment.getNewBinding() != null && mFragment.getNewBinding().messageDocView != null) {
                            TextView messageDocView = mFragment.getNewBinding().messageDocView;
                            messageDocView.setText(R.string.need_terms_accept);
                            messageDocView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The link listeners for modes 3–5 are set whether or not the policy was
                    // rejected.
                    if (mFragment.getBinding() != null && mFragment.getBinding().shareLinkView != null) {
                        mFragment.getBinding().shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 3));
                    }
                    if (mFragment.getNewBinding() != null && mFragment.getNewBinding().shareLinkView != null) {
                        mFragment.getNewBinding().shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 4));
                    }
                    if (mFragment.getHorizontalBinding() != null && mFragment.getHorizontalBinding().shareLink != null)
                        mFragment.getHorizontalBinding().shareLink.setOnClickListener(new ShareSheetClickListener(mFragment, 5));
                }


                break;
            case 3:
                if ((boolean) o) {
                    // A false value skips the share, but the flag below is still cleared, so the
                    // link option accepts taps again either way.
                    mFragment.shareAsLink();
                }
                mFragment.setShareInProgress(false);
                break;

            case 4:
                // The emitted value is read as the source passed to the fragment's premium start
                // helper.
                mFragment.getPremiumStartHelper().startOnce((PremiumSource) o);
                break;

            case 5:
                ExportSubDialog subDialog = (ExportSubDialog) o;

                // Only the Limit value acts; any other sub-dialog value is ignored here.
                if (subDialog == ExportSubDialog.Limit) {
                    LimitShareSheetDialogFragment dialogFragment = new LimitShareSheetDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("SOURCE", mFragment.getShareArgs().getSource());
                    // The dialog receives the source string from the share arguments and the enum
                    // name of the view model's current share type.
                    args.putString("SHARE_TYPE", mFragment.getShareViewModel().getShareType().name());
                    dialogFragment.setArguments(args);

                    FragmentManager fm = mFragment.getChildFragmentManager();
                    // The tag check keeps a second limit dialog from stacking on one already
                    // shown. The isStateSaved check avoids committing a transaction after the
                    // state was saved, which would throw IllegalStateException; in that case the
                    // dialog is skipped rather than deferred.
                    if (fm.findFragmentByTag("FRAGMENT_EXPORT_LIMIT") == null && !fm.isStateSaved()) {
                        dialogFragment.show(fm, "FRAGMENT_EXPORT_LIMIT");
                    }
                }
                break;
            case 6:
                List<?> list = (List<?>) o;
                if (mFragment.getBinding() != null) {
                    // Share as text
                    View shareAsTextContentView = mFragment.getBinding().shareAsTextContentView;
                    shareAsTextContentView.setVisibility(View.VISIBLE);
                    mFragment.getBinding().shareAsTextView.setVisibility(View.VISIBLE);
                    // With premium access the feature label is hidden; otherwise it is shown. On
                    // the main layout, the text option uses click mode 6 and the editable-PDF
                    // option uses mode 7.
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.getBinding().premiumFeatureLabel.setVisibility(View.GONE);
                    } else {
                        mFragment.getBinding().premiumFeatureLabel.setVisibility(View.VISIBLE);
                    }
                    shareAsTextContentView.setOnClickListener(new ShareSheetClickListener(mFragment, 6));

                    // Share as editable pdf
                    View shareAsPdfTextContentView = mFragment.getBinding().shareAsPdfTextContentView;
                    shareAsPdfTextContentView.setVisibility(View.VISIBLE);
                    mFragment.getBinding().shareAsPdfTextView.setVisibility(View.VISIBLE);
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.getBinding().premiumFeatureLabel3.setVisibility(View.GONE);
                    } else {
                        mFragment.getBinding().premiumFeatureLabel3.setVisibility(View.VISIBLE);
                    }
                    shareAsPdfTextContentView.setOnClickListener(new ShareSheetClickListener(mFragment, 7));
                }

                if (mFragment.getNewBinding() != null) {
                    // Share as text
                    View shareAsTextContentView = mFragment.getNewBinding().shareAsTextContentView;
                    shareAsTextContentView.setVisibility(View.VISIBLE);
                    mFragment.getNewBinding().shareAsTextView.setVisibility(View.VISIBLE);
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.getNewBinding().premiumFeatureLabelTxt.setVisibility(View.GONE);
                    } else {
                        // Without premium access, the label follows the visibility of the option
                        // it marks.
                        if (shareAsTextContentView.getVisibility() == View.VISIBLE)
                            mFragment.getNewBinding().premiumFeatureLabelTxt.setVisibility(View.VISIBLE);
                        else mFragment.getNewBinding().premiumFeatureLabelTxt.setVisibility(View.GONE);
                    }
                    // Mode 8 makes the click listener share as text.
                    shareAsTextContentView.setOnClickListener(new ShareSheetClickListener(mFragment, 8));

                    // Non-premium users get the fragment's new-layout buttons. Premium users
                    // instead get the editable-PDF icon placed at the start of the copy view.
                    if (!((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.showNewButtons(mFragment.getNewBinding());
                    } else {
                        mFragment.getNewBinding().shareCopyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_editable_pdf, 0, 0, 0);
                    }

                    // Share as editable pdf
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.getNewBinding().premiumFeatureLabel3.setVisibility(View.GONE);
                    } else {
                        // This layout's editable-PDF label follows the visibility of
                        // shareAsPdfTextContentView, which this branch does not change.
                        if (mFragment.getNewBinding().shareAsPdfTextContentView.getVisibility() == View.VISIBLE)
                            mFragment.getNewBinding().premiumFeatureLabel3.setVisibility(View.VISIBLE);
                        else mFragment.getNewBinding().premiumFeatureLabel3.setVisibility(View.GONE);
                    }
                    mFragment.getNewBinding().shareAsPdfTextView.setText(R.string.editable_recognize);
                }

                if (mFragment.getHorizontalBinding() != null) {
                    View shareAsPdfView = mFragment.getHorizontalBinding().shareAsTextContent;
                    shareAsPdfView.setVisibility(View.VISIBLE);
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.getHorizontalBinding().premiumFeatureLabelTxt.setVisibility(View.GONE);
                    } else {
                        if (shareAsPdfView.getVisibility() == View.VISIBLE)
                            mFragment.getHorizontalBinding().premiumFeatureLabelTxt.setVisibility(View.VISIBLE);
                        else mFragment.getHorizontalBinding().premiumFeatureLabelTxt.setVisibility(View.GONE);
                    }
                    // Mode 9 has no case of its own in the click listener and is handled by its
                    // default text share.
                    shareAsPdfView.setOnClickListener(new ShareSheetClickListener(mFragment, 9));

                    if (!((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.showHorizontalButtons(mFragment.getHorizontalBinding());
                    } else {
                        // In the horizontal layout the icon goes in the top position, above the
                        // text.
                        mFragment.getHorizontalBinding().shareAsTextContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pdf_edit_round, 0, 0);
                    }

                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.getHorizontalBinding().premiumFeatureLabel3.setVisibility(View.GONE);
                    } else {
                        // The editable-PDF label follows shareAsPdfTextContent, which this branch
                        // leaves as it was.
                        if (mFragment.getHorizontalBinding().shareAsPdfTextContent.getVisibility() == View.VISIBLE)
                            mFragment.getHorizontalBinding().premiumFeatureLabel3.setVisibility(View.VISIBLE);
                        else mFragment.getHorizontalBinding().premiumFeatureLabel3.setVisibility(View.GONE);
                    }
                    mFragment.getHorizontalBinding().shareAsPdfText.setText(R.string.editable_recognize);
                }

                break;
            case 7:
                boolean isPremiumAccessible = (Boolean) o;
                // Only a false value acts, re-showing the buttons of the new and horizontal
                // layouts. A true value leaves every view as it is.
                if (!isPremiumAccessible) {
                    if (mFragment.getNewBinding() != null) {
                        mFragment.showNewButtons(mFragment.getNewBinding());
                    }
                    if (mFragment.getHorizontalBinding() != null) {
                        mFragment.showHorizontalButtons(mFragment.getHorizontalBinding());
                    }
                }
                break;
            default:
                boolean isProgress = (boolean) o;
                // For true, the editable-PDF caption on the new and horizontal layouts is set back
                // to the recognise text. A false value changes nothing.
                if (isProgress) {
                    if (mFragment.getNewBinding() != null && mFragment.getNewBinding().shareAsPdfTextView != null) {
                        mFragment.getNewBinding().shareAsPdfTextView.setText(R.string.editable_recognize);
                    }
                    if (mFragment.getHorizontalBinding() != null && mFragment.getHorizontalBinding().shareAsPdfText != null) {
                        mFragment.getHorizontalBinding().shareAsPdfText.setText(R.string.editable_recognize);
                    }
                }

                break;
        }
    }
}
