/*
 * Handles the values emitted to the single-file export share sheet, with one class serving several
 * observed streams; the integer fixed at construction picks which branch reads the value and how
 * it is cast. The branches start a tracked share in DocumentExportViewModel for a chosen
 * ShareType, update the fragment state, rewire the share-link button, run a confirmed share,
 * launch the premium flow, show the export-limit dialog, and toggle the recognition and premium
 * rows. Every branch ignores a null value. It works with ShareSheetTapListener through the
 * fragment's clickHandled flag, which a tap sets before sharing and the position-3 branch clears
 * again.
 */
package com.brivirel.scanner.export.singleFile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentShareSheetHorizontalBinding;
import com.brivirel.scanner.export.common.DocumentShareReceiver;
import com.brivirel.scanner.export.common.DocumentShareSource;
import com.brivirel.scanner.export.common.ShareMethodSource;
import com.brivirel.scanner.export.common.ShareType;
import com.brivirel.scanner.export.singleFile.limit.LimitShareSheetDialogFragment;
import com.brivirel.scanner.export.singleFile.root.ExportSubDialog;
import com.brivirel.scanner.getpremium.PremiumSource;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.brivirel.scanner.settings.AppSettings;

import java.util.List;

import kotlin.reflect.KProperty;

/**
 * The value type must match the stream bound to each position (ShareType for 0, Boolean for 1, 2,
 * 3, 7 and the default, PremiumSource for 4, ExportSubDialog for 5, List for 6), otherwise the
 * cast throws ClassCastException.
 */
public final class ShareSheetObserver implements Observer {
    /**
     * Fixed at construction; selects the branch in onChanged, and any value from 8 upward (or a
     * negative one) falls to the default branch.
     */
    public final int position;
    /**
     * The fragment whose binding, view model and helpers every branch works on.
     */
    public final ExportSingleShareSheetFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int position = this.position;
        ExportSingleShareSheetFragment exportSingleShareSheetFragment = this.fragment;
        switch (position) {
            // A share type was chosen: the cancel button is shown, then the view model is set up
            // and a tracked share is started for that type.
            case 0:
                if (obj != null) {
                    ShareType shareType = (ShareType) obj;
                    int classInit = ExportSingleShareSheetFragment.classInit;
                    exportSingleShareSheetFragment.getClass();
                    FragmentShareSheetHorizontalBinding binding = exportSingleShareSheetFragment.binding;
                    // The binding can be null when the fragment has no view, so view updates are
                    // skipped rather than throwing.
                    if (binding != null) {
                        View cancelButton = binding.cancelButton;
                        if (cancelButton != null) {
                            // 0 is View.VISIBLE.
                            cancelButton.setVisibility(0);
                        }
                    }
                    switch (shareType) {
                        case FILE:
                        case PDF:
                        case PDF_EDITABLE:
                        // All four file-like types use the same share-sheet receiver and pass the
                        // type on to the sharing job.
                        case IMAGE: {
                            DocumentExportViewModel viewModel = exportSingleShareSheetFragment.getViewModel();
                            // Enum valueOf throws IllegalArgumentException when the source string
                            // matches no constant, and NullPointerException when it is null.
                            DocumentShareSource shareSource = DocumentShareSource.valueOf(exportSingleShareSheetFragment.getShareArgs().source);
                            // Only this branch clears lastShareType and stores the new shareType;
                            // the link and zip branches leave both as they were.
                            viewModel.lastShareType = null;
                            viewModel.shareType = shareType;
                            kotlin.jvm.functions.a_2 pagesProvider = viewModel.indexedSelectedPageUrlsProvider;
                            viewModel.shareSource = shareSource;
                            // The page provider is read before the call so the sharing job is
                            // given the view model's current selection.
                            viewModel.launchTrackedSharing(DocumentShareReceiver.ShareSheet, pagesProvider, new DocumentExportViewModel$shareSheet$1(shareType, viewModel, null));
                            return;
                        }
                        case LINK: {
                            DocumentExportViewModel viewModel = exportSingleShareSheetFragment.getViewModel();
                            DocumentShareSource shareSource = DocumentShareSource.valueOf(exportSingleShareSheetFragment.getShareArgs().source);
                            kotlin.jvm.functions.a_2 pagesProvider = viewModel.indexedSelectedPageUrlsProvider;
                            viewModel.shareSource = shareSource;
                            viewModel.launchTrackedSharing(DocumentShareReceiver.ShareLink, pagesProvider, new DocumentExportViewModel$shareLink$1(viewModel, null));
                            return;
                        }
                        // Zip sharing is the only branch that also records the share method
                        // source, which it passes to the sharing job as well.
                        case ZIP: {
                            DocumentExportViewModel viewModel = exportSingleShareSheetFragment.getViewModel();
                            DocumentShareSource shareSource = DocumentShareSource.valueOf(exportSingleShareSheetFragment.getShareArgs().source);
                            ShareMethodSource shareMethodSource = exportSingleShareSheetFragment.getShareArgs().shareMethodSource;
                            kotlin.jvm.functions.a_2 pagesProvider = viewModel.indexedSelectedPageUrlsProvider;
                            viewModel.shareSource = shareSource;
                            viewModel.shareMethodSource = shareMethodSource;
                            viewModel.launchTrackedSharing(DocumentShareReceiver.ShareZip, pagesProvider, new DocumentExportViewModel$shareZip$1(viewModel, shareMethodSource, null));
                            return;
                        }
                        // Any other share type leaves the view model untouched, though the cancel
                        // button has already been made visible.
                        default:
                            return;
                    }
                } else {
                    return;
                }
            // Forwards the boolean straight to the fragment's updateState.
            case 1:
                if (obj != null) {
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    int classInit = ExportSingleShareSheetFragment.classInit;
                    exportSingleShareSheetFragment.updateState(booleanValue);
                    return;
                }
                return;
            // When true the document message is hidden and the share-link button performs a share;
            // when false the button dismisses the sheet instead.
            case 2:
                if (obj != null) {
                    if (((Boolean) obj).booleanValue()) {
                        int classInit = ExportSingleShareSheetFragment.classInit;
                        exportSingleShareSheetFragment.getClass();
                        FragmentShareSheetHorizontalBinding binding = exportSingleShareSheetFragment.binding;
                        if (binding != null) {
                            View messageDoc = binding.messageDoc;
                            if (messageDoc != null) {
                                // 8 is View.GONE.
                                messageDoc.setVisibility(8);
                            }
                        }
                        FragmentShareSheetHorizontalBinding currentBinding = exportSingleShareSheetFragment.binding;
                        if (currentBinding != null) {
                            View shareLink = currentBinding.shareLink;
                            if (shareLink != null) {
                                // Tap listener position 2 performs the share, guarded by the
                                // clickHandled flag so repeated taps start it once.
                                shareLink.setOnClickListener(new ShareSheetTapListener(exportSingleShareSheetFragment, 2));
                            }
                        }
                    } else {
                        AppSettings appSettings = (AppSettings) exportSingleShareSheetFragment.getViewModel().appSettings;
                        KProperty property = AppSettings.delegatedProperties[13];
                        ((Boolean) appSettings.linkSharingPromoFreeDelegate.getValue(appSettings, property)).booleanValue();
                        FragmentShareSheetHorizontalBinding binding = exportSingleShareSheetFragment.binding;
                        if (binding != null) {
                            View shareLink = binding.shareLink;
                            if (shareLink != null) {
                                // Tap listener position 5 dismisses the sheet.
                                shareLink.setOnClickListener(new ShareSheetTapListener(exportSingleShareSheetFragment, 5));
                            }
                        }
                    }
                    return;
                }
                return;
            // A share confirmation: on true the share runs, and in both cases clickHandled is
            // reset so the next tap is accepted again.
            case 3:
                if (obj != null) {
                    if (((Boolean) obj).booleanValue()) {
                        int classInit = ExportSingleShareSheetFragment.classInit;
                        exportSingleShareSheetFragment.performShare();
                    }
                    // Without this reset a false confirmation would leave the guarded tap
                    // listeners ignoring every later tap.
                    exportSingleShareSheetFragment.clickHandled = false;
                    return;
                }
                return;
            // Hands the emitted PremiumSource to the fragment's premium helper.
            case 4:
                if (obj != null) {
                    exportSingleShareSheetFragment.premiumHelper.launch((PremiumSource) obj);
                    return;
                }
                return;
            // Only the Limit sub-dialog is handled here; every other ExportSubDialog value is
            // ignored.
            case 5:
                if (obj != null && ((ExportSubDialog) obj) == ExportSubDialog.Limit) {
                    LimitShareSheetDialogFragment fragmentDialog = new LimitShareSheetDialogFragment();
                    Bundle bundle = new Bundle();
                    int classInit = ExportSingleShareSheetFragment.classInit;
                    // The dialog receives the share source and the name of the view model's
                    // current share type as string arguments.
                    bundle.putString("SOURCE", exportSingleShareSheetFragment.getShareArgs().source);
                    bundle.putString("SHARE_TYPE", exportSingleShareSheetFragment.getViewModel().shareType.name());
                    fragmentDialog.setArguments(bundle);
                    FragmentManager childFragmentManager = exportSingleShareSheetFragment.getChildFragmentManager();
                    // Showing the dialog is skipped if one with the same tag is already attached,
                    // avoiding duplicates, or if the manager has saved its state, where committing
                    // the show transaction would throw IllegalStateException.
                    if (childFragmentManager.findFragmentByTag("FRAGMENT_EXPORT_LIMIT") == null && !childFragmentManager.isStateSaved()) {
                        fragmentDialog.show(childFragmentManager, "FRAGMENT_EXPORT_LIMIT");
                        return;
                    }
                    return;
                }
                return;
            // Reveals the share-as-text row, sets the premium labels, and sets the icon and text
            // of the recognition controls.
            case 6:
                if (obj != null) {
                    List list = (List) obj;
                    int classInit = ExportSingleShareSheetFragment.classInit;
                    exportSingleShareSheetFragment.getClass();
                    FragmentShareSheetHorizontalBinding binding = exportSingleShareSheetFragment.binding;
                    if (binding != null) {
                        View shareAsTextContent = binding.shareAsTextContent;
                        shareAsTextContent.setVisibility(0);
                        View premiumLabel = binding.premiumFeatureLabelTxt;
                        // The row was just made visible, so its premium label shows exactly when
                        // the user is not premium.
                        if (!((PremiumStatusWatcher) exportSingleShareSheetFragment.getPremiumStatusWatcher()).isPremium() && shareAsTextContent.getVisibility() == 0) {
                            premiumLabel.setVisibility(0);
                        } else {
                            premiumLabel.setVisibility(8);
                        }
                        // Tap listener position 9 falls to its default branch, which calls
                        // onPremiumClick.
                        shareAsTextContent.setOnClickListener(new ShareSheetTapListener(exportSingleShareSheetFragment, 9));
                        // Non-premium users get the sheet's dismiss action bound to the binding;
                        // premium users instead get the editable-PDF icon on the copy button.
                        if (!((PremiumStatusWatcher) exportSingleShareSheetFragment.getPremiumStatusWatcher()).isPremium()) {
                            exportSingleShareSheetFragment.dismissSheetAction(binding);
                        } else {
                            binding.shareCopy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pdf_edit_round, 0, 0);
                        }
                        View pdfPremiumLabel = binding.premiumFeatureLabel3;
                        // Unlike the text label, this depends on the PDF-text row's visibility,
                        // which this branch does not set.
                        if (!((PremiumStatusWatcher) exportSingleShareSheetFragment.getPremiumStatusWatcher()).isPremium() && binding.shareAsPdfTextContent.getVisibility() == 0) {
                            pdfPremiumLabel.setVisibility(0);
                        } else {
                            pdfPremiumLabel.setVisibility(8);
                        }
                        binding.shareAsPdfText.setText(R.string.editable_recognize);
                        return;
                    }
                    return;
                }
                return;
            // Only a false value acts, handing the binding to the fragment's dismissSheetAction.
            case 7:
                if (obj != null && !((Boolean) obj).booleanValue()) {
                    int classInit = ExportSingleShareSheetFragment.classInit;
                    exportSingleShareSheetFragment.getClass();
                    FragmentShareSheetHorizontalBinding binding = exportSingleShareSheetFragment.binding;
                    if (binding != null) {
                        exportSingleShareSheetFragment.dismissSheetAction(binding);
                        return;
                    }
                    return;
                }
                return;
            // On true, relabels the PDF-text option with the editable-recognition string.
            default:
                if (obj != null && ((Boolean) obj).booleanValue()) {
                    int classInit = ExportSingleShareSheetFragment.classInit;
                    exportSingleShareSheetFragment.getClass();
                    FragmentShareSheetHorizontalBinding binding = exportSingleShareSheetFragment.binding;
                    if (binding != null) {
                        TextView shareAsPdfText = binding.shareAsPdfText;
                        if (shareAsPdfText != null) {
                            shareAsPdfText.setText(R.string.editable_recognize);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    public ShareSheetObserver(ExportSingleShareSheetFragment exportSingleShareSheetFragment, int position) {
        this.position = position;
        this.fragment = exportSingleShareSheetFragment;
    }
}
