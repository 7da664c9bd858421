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

/**
 * One observer class serves several share-sheet streams, and mMode fixes the payload type
 * onChanged casts to: 0 ShareType, 4 PremiumSource, 5 ExportSubDialog, 6 a List, and Boolean for
 * 1, 2, 3, 7 and every higher mode. Pairing a mode with the wrong stream fails with
 * ClassCastException at the cast.
 */
public final class ShareSheetStateObserver implements Observer {
    public final ExportSingleShareSheetFragment mFragment;
    public final int mMode;

    public ShareSheetStateObserver(ExportSingleShareSheetFragment fragment, int mode) {
        mMode = mode;
        mFragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // Null values are dropped for every mode, so the unboxing casts below never see null, and
        // a stream reset to null leaves the sheet unchanged.
        if (o == null) {
            return;
        }

        switch (mMode) {
            case 0:
                ShareType type = (ShareType) o;

                // Any of the three bindings may be null, so each view access is guarded; only the
                // standard layout's title changes here.
                TextView titleView = (mFragment.bindingStandard != null) ? mFragment.bindingStandard.titleView : null;
                if (titleView != null) {
                    // Quantity 1 selects the singular form of the plural.
                    titleView.setText(mFragment.getResources().getQuantityString(R.plurals.preparing_file, 1));
                }


                // Cancel is shown on every layout present as soon as a share starts, whatever its
                // type.
                if (mFragment.bindingStandard != null && mFragment.bindingStandard.cancelButton != null) {
                    mFragment.bindingStandard.cancelButton.setVisibility(View.VISIBLE);
                }
                if (mFragment.bindingNew != null && mFragment.bindingNew.cancelButton != null) {
                    mFragment.bindingNew.cancelButton.setVisibility(View.VISIBLE);
                }
                if (mFragment.bindingHorizontal != null && mFragment.bindingHorizontal.cancelButton != null) {
                    mFragment.bindingHorizontal.cancelButton.setVisibility(View.VISIBLE);
                }

                switch (type) {
                    case PDF:
                    case PDF_EDITABLE:
                    case IMAGE:
                    case FILE: {
                        DocumentExportViewModel viewModel = mFragment.getShareViewModel();
                        // valueOf throws IllegalArgumentException if the source argument is not
                        // exactly the name of a Source constant.
                        ShareDocumentEvent.Source source = ShareDocumentEvent.Source.valueOf(mFragment.getShareArgs().source);
                        // The type is recorded before launch because mode 5 reads pendingShareType
                        // for the limit dialog. LINK and ZIP leave it untouched, so it keeps any
                        // earlier file type.
                        viewModel.pendingShareResult = null;
                        viewModel.pendingShareType = type;
                        kotlin.jvm.functions.a_2 shareCallback = viewModel.shareCallback;
                        // The source fields are set before launchShare, so anything the launch
                        // reads from the view model already holds this sheet's values.
                        viewModel.shareSource = source;
                        viewModel.launchShare(ShareDocumentEvent.Receiver.ShareSheet, shareCallback,
                                new DocumentExportViewModel$shareSheet$1(type, viewModel, null));
                        break;
                    }

                    case LINK: {
                        DocumentExportViewModel viewModel = mFragment.getShareViewModel();
                        ShareDocumentEvent.Source source = ShareDocumentEvent.Source.valueOf(mFragment.getShareArgs().source);
                        kotlin.jvm.functions.a_2 shareCallback = viewModel.shareCallback;
                        viewModel.shareSource = source;
                        viewModel.launchShare(ShareDocumentEvent.Receiver.ShareLink, shareCallback,
                                new DocumentExportViewModel$shareLink$1(viewModel, null));
                        break;
                    }
                    case ZIP: {
                        DocumentExportViewModel viewModel = mFragment.getShareViewModel();
                        ShareDocumentEvent.Source source = ShareDocumentEvent.Source.valueOf(mFragment.getShareArgs().source);
                        ShareMethodSource shareMethodSource = mFragment.getShareArgs().shareMethodSource;
                        kotlin.jvm.functions.a_2 shareCallback = viewModel.shareCallback;
                        viewModel.shareSource = source;
                        viewModel.shareMethodSource = shareMethodSource;
                        viewModel.launchShare(ShareDocumentEvent.Receiver.ShareZip, shareCallback,
                                new DocumentExportViewModel$shareZip$1(viewModel, shareMethodSource, null));
                        break;
                    }
                }
                break;

            case 1:
                boolean isTooltipNeedToShow = (Boolean) o;
                mFragment.updateButtons(isTooltipNeedToShow);
                break;

            case 2:
                // True hides the message and binds link taps to click modes 0 to 2, which start a
                // link share. False binds modes 3 to 5, which only report the share method.
                if ((boolean) o) {

                    if (mFragment.bindingStandard != null && mFragment.bindingStandard.messageView != null)
                        mFragment.bindingStandard.messageView.setVisibility(View.GONE);
                    if (mFragment.bindingStandard != null && mFragment.bindingStandard.shareLinkView != null)
                        mFragment.bindingStandard.shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 0));

                    if (mFragment.bindingNew != null && mFragment.bindingNew.messageDocView != null)
                        mFragment.bindingNew.messageDocView.setVisibility(View.GONE);
                    if (mFragment.bindingNew != null && mFragment.bindingNew.shareLinkView != null)
                        mFragment.bindingNew.shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 1));

                    if (mFragment.bindingHorizontal != null && mFragment.bindingHorizontal.messageDocView != null)
                        mFragment.bindingHorizontal.messageDocView.setVisibility(View.GONE);
                    if (mFragment.bindingHorizontal != null && mFragment.bindingHorizontal.shareLinkView != null)
                        mFragment.bindingHorizontal.shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 2));
                } else {
                    AppSettings appSettings = (AppSettings) mFragment.getShareViewModel().appSettings;
                    // The delegate's getValue needs the owner and the KProperty of the delegated
                    // setting. The index must keep pointing at the privacyPolicyRejected entry of
                    // that table.
                    KProperty property = AppSettings.delegatedProperties[13];
                    // The rejection notice appears only on the standard and new layouts, and only
                    // the standard one is recoloured to the alert colour.
                    if ((Boolean) appSettings.privacyPolicyRejected.getValue(appSettings, property)) {
                        if (mFragment.bindingStandard != null && mFragment.bindingStandard.messageView != null) {
                            TextView messageView = mFragment.bindingStandard.messageView;
                            messageView.setText(R.string.need_terms_accept);
                            messageView.setTextColor(ContextCompat.getColor(messageView.getContext(), R.color.alert));
                            messageView.setVisibility(View.VISIBLE);
                        }
                        if (mFragment.bindingNew != null && mFragment.bindingNew.messageDocView != null) {
                            TextView messageDocView = mFragment.bindingNew.messageDocView;
                            messageDocView.setText(R.string.need_terms_accept);
                            messageDocView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (mFragment.bindingStandard != null && mFragment.bindingStandard.shareLinkView != null) {
                        mFragment.bindingStandard.shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 3));
                    }
                    if (mFragment.bindingNew != null && mFragment.bindingNew.shareLinkView != null) {
                        mFragment.bindingNew.shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 4));
                    }
                    if (mFragment.bindingHorizontal != null && mFragment.bindingHorizontal.shareLinkView != null)
                        mFragment.bindingHorizontal.shareLinkView.setOnClickListener(new ShareSheetClickListener(mFragment, 5));
                }


                break;
            case 3:
                // shareInProgress is cleared whether or not the link share ran, so link taps are
                // accepted again after every value.
                if ((boolean) o) {
                    mFragment.shareAsLink();
                }
                mFragment.shareInProgress = false;
                break;

            case 4:
                mFragment.premiumStartHelper.start((PremiumSource) o);
                break;

            case 5:
                ExportSubDialog subDialog = (ExportSubDialog) o;

                // Only Limit opens anything; other sub-dialog values are ignored.
                if (subDialog == ExportSubDialog.Limit) {
                    LimitShareSheetDialogFragment dialogFragment = new LimitShareSheetDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("SOURCE", mFragment.getShareArgs().source);
                    // pendingShareType must be non-null here, otherwise name() throws; only the
                    // file-type branch of mode 0 sets it.
                    args.putString("SHARE_TYPE", mFragment.getShareViewModel().pendingShareType.name());
                    dialogFragment.setArguments(args);

                    FragmentManager fm = mFragment.getChildFragmentManager();
                    // The tag lookup stops a re-delivered value from stacking a second dialog. The
                    // isStateSaved check skips showing after state is saved, where the commit
                    // inside show would throw IllegalStateException.
                    if (fm.findFragmentByTag("FRAGMENT_EXPORT_LIMIT") == null && !fm.isStateSaved()) {
                        dialogFragment.show(fm, "FRAGMENT_EXPORT_LIMIT");
                    }
                }

                break;
            case 6:
                List<?> list = (List<?>) o;
                // Inside a present standard binding, these views are read without null checks, so
                // they must exist in that layout.
                if (mFragment.bindingStandard != null) {
                    // Share as text
                    View shareAsTextContentView = mFragment.bindingStandard.shareAsTextContentView;
                    shareAsTextContentView.setVisibility(View.VISIBLE);
                    mFragment.bindingStandard.shareAsTextView.setVisibility(View.VISIBLE);
                    // Premium labels are hidden for premium users and shown otherwise, separately
                    // for the text and the editable PDF option.
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.bindingStandard.premiumFeatureLabel.setVisibility(View.GONE);
                    } else {
                        mFragment.bindingStandard.premiumFeatureLabel.setVisibility(View.VISIBLE);
                    }
                    shareAsTextContentView.setOnClickListener(new ShareSheetClickListener(mFragment, 6));

                    // Share as editable pdf
                    View shareAsPdfTextContentView = mFragment.bindingStandard.shareAsPdfTextContentView;
                    shareAsPdfTextContentView.setVisibility(View.VISIBLE);
                    mFragment.bindingStandard.shareAsPdfTextView.setVisibility(View.VISIBLE);
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.bindingStandard.premiumFeatureLabel3.setVisibility(View.GONE);
                    } else {
                        mFragment.bindingStandard.premiumFeatureLabel3.setVisibility(View.VISIBLE);
                    }
                    shareAsPdfTextContentView.setOnClickListener(new ShareSheetClickListener(mFragment, 7));
                }

                if (mFragment.bindingNew != null) {
                    // Share as text
                    View shareAsTextContentView = mFragment.bindingNew.shareAsTextContentView;
                    shareAsTextContentView.setVisibility(View.VISIBLE);
                    mFragment.bindingNew.shareAsTextView.setVisibility(View.VISIBLE);
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.bindingNew.premiumFeatureLabelTxt.setVisibility(View.GONE);
                    } else {
                        if (shareAsTextContentView.getVisibility() == View.VISIBLE)
                            mFragment.bindingNew.premiumFeatureLabelTxt.setVisibility(View.VISIBLE);
                        else mFragment.bindingNew.premiumFeatureLabelTxt.setVisibility(View.GONE);
                    }
                    shareAsTextContentView.setOnClickListener(new ShareSheetClickListener(mFragment, 8));

                    // Non-premium users get the new layout's button arrangement, while premium
                    // users keep it and only get the editable-PDF icon.
                    if (!((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.showNewButtons(mFragment.bindingNew);
                    } else {
                        mFragment.bindingNew.shareCopyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_editable_pdf, 0, 0, 0);
                    }

                    // Share as editable pdf
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.bindingNew.premiumFeatureLabel3.setVisibility(View.GONE);
                    } else {
                        if (mFragment.bindingNew.shareAsPdfTextContentView.getVisibility() == View.VISIBLE)
                            mFragment.bindingNew.premiumFeatureLabel3.setVisibility(View.VISIBLE);
                        else mFragment.bindingNew.premiumFeatureLabel3.setVisibility(View.GONE);
                    }
                    mFragment.bindingNew.shareAsPdfTextView.setText(R.string.editable_recognize);
                }

                if (mFragment.bindingHorizontal != null) {
                    View shareAsPdfView = mFragment.bindingHorizontal.shareAsPdfView;
                    shareAsPdfView.setVisibility(View.VISIBLE);
                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.bindingHorizontal.premiumFeatureLabelTxt.setVisibility(View.GONE);
                    } else {
                        if (shareAsPdfView.getVisibility() == View.VISIBLE)
                            mFragment.bindingHorizontal.premiumFeatureLabelTxt.setVisibility(View.VISIBLE);
                        else mFragment.bindingHorizontal.premiumFeatureLabelTxt.setVisibility(View.GONE);
                    }
                    shareAsPdfView.setOnClickListener(new ShareSheetClickListener(mFragment, 9));

                    if (!((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.showHorizontalButtons(mFragment.bindingHorizontal);
                    } else {
                        mFragment.bindingHorizontal.shareAsTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pdf_edit_round, 0, 0);
                    }

                    if (((PremiumStatusWatcher) mFragment.getPremiumManager()).isPremiumAccessible()) {
                        mFragment.bindingHorizontal.premiumFeatureLabel3.setVisibility(View.GONE);
                    } else {
                        if (mFragment.bindingHorizontal.shareAsPdfTextContentView.getVisibility() == View.VISIBLE)
                            mFragment.bindingHorizontal.premiumFeatureLabel3.setVisibility(View.VISIBLE);
                        else mFragment.bindingHorizontal.premiumFeatureLabel3.setVisibility(View.GONE);
                    }
                    mFragment.bindingHorizontal.shareAsPdfTextView.setText(R.string.editable_recognize);
                }

                break;
            case 7:
                // Only loss of premium access acts; regaining it changes nothing here.
                boolean isPremiumAccessible = (Boolean) o;
                if (!isPremiumAccessible) {
                    if (mFragment.bindingNew != null) {
                        mFragment.showNewButtons(mFragment.bindingNew);
                    }
                    if (mFragment.bindingHorizontal != null) {
                        mFragment.showHorizontalButtons(mFragment.bindingHorizontal);
                    }
                }
                break;
            default:
                // The default branch takes every mode above 7. Only true resets the editable-PDF
                // label, and false does nothing.
                boolean isProgress = (boolean) o;
                if (isProgress) {
                    if (mFragment.bindingNew != null && mFragment.bindingNew.shareAsPdfTextView != null) {
                        mFragment.bindingNew.shareAsPdfTextView.setText(R.string.editable_recognize);
                    }
                    if (mFragment.bindingHorizontal != null && mFragment.bindingHorizontal.shareAsPdfTextView != null) {
                        mFragment.bindingHorizontal.shareAsPdfTextView.setText(R.string.editable_recognize);
                    }
                }

                break;
        }
    }
}
