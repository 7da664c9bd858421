/*
 * Reacts to LiveData changes on the multi-file share sheet; the kind of reaction is fixed by an
 * action id given at construction. Id 0 expects a ShareType. It shows a preparing title, shows the
 * cancel button in each bound layout, then asks the fragment's view model to start the share. Any
 * other id expects a List and unlocks the text and editable PDF options: it shows them, hides
 * their premium labels and attaches MultiShareEditListener handlers. The fragment's binding,
 * newBinding and horizontalBinding are each checked for null, so only bound layouts are touched.
 */
package com.brivirel.scanner.export.multiFile;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.brivirel.scanner.analytics.event.ShareDocumentEvent$Source;
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;
import com.brivirel.scanner.app.R;
import com.brivirel.scanner.databinding.FragmentShareSheetBinding;
import com.brivirel.scanner.databinding.FragmentShareSheetHorizontalBinding;
import com.brivirel.scanner.databinding.FragmentShareSheetNewBinding;
import com.brivirel.scanner.export.common.ShareType;

import java.util.List;

public final class MultiShareObserver implements Observer {
    public final int actionId;
    public final ExportMultiShareSheetFragment fragment;

    public MultiShareObserver(ExportMultiShareSheetFragment exportMultiShareSheetFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = exportMultiShareSheetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int actionId = this.actionId;
        ExportMultiShareSheetFragment exportMultiShareSheetFragment = this.fragment;
        switch (actionId) {
            case 0:
                ShareType shareType = (ShareType) obj;
                // A null ShareType is ignored, so clearing the value neither changes the UI nor
                // starts a share.
                if (shareType != null) {
                    int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                    FragmentShareSheetBinding binding = exportMultiShareSheetFragment.binding;
                    TextView titleView = binding != null ? binding.titleView : null;
                    if (titleView != null) {
                        Resources resources = exportMultiShareSheetFragment.getResources();
                        // The count chooses the singular or plural title. If sharedItem holds no
                        // value yet, the count is taken as 2, so a null value gives
                        // getQuantityString(preparing_file, 2).
                        Integer count = (Integer) exportMultiShareSheetFragment.getViewModel().sharedItem.getValue();
                        titleView.setText(resources.getQuantityString(R.plurals.preparing_file,
                                (count == null ? Integer.valueOf(2) : count).intValue()));
                    }
                    // The binding is read again rather than reusing the earlier local. Passing 0
                    // to setVisibility is View.VISIBLE.
                    FragmentShareSheetBinding currentBinding = exportMultiShareSheetFragment.binding;
                    View cancelButton = currentBinding != null ? currentBinding.cancelButton : null;
                    if (cancelButton != null) {
                        cancelButton.setVisibility(0);
                    }
                    // Each layout is handled on its own, so any combination of non-null bindings
                    // gets its cancel button shown.
                    FragmentShareSheetNewBinding newBinding = exportMultiShareSheetFragment.newBinding;
                    View newCancelButton = newBinding != null ? newBinding.cancelButton : null;
                    if (newCancelButton != null) {
                        newCancelButton.setVisibility(0);
                    }
                    FragmentShareSheetHorizontalBinding horizontalBinding = exportMultiShareSheetFragment.horizontalBinding;
                    View horizontalCancelButton = null;
                    if (horizontalBinding != null) {
                        horizontalCancelButton = horizontalBinding.cancelButton;
                    }
                    if (horizontalCancelButton != null) {
                        horizontalCancelButton.setVisibility(0);
                    }
                    // The UI changes above happen before the share is requested, so the title and
                    // cancel button are already in place when the view model is called.
                    switch (shareType) {
                        // The four single-format types all go through openReceiverShare with the
                        // Library source, passing the type along.
                        case PDF:
                        case PDF_EDITABLE:
                        case IMAGE:
                        case FILE:
                            exportMultiShareSheetFragment.getViewModel().openReceiverShare(shareType, ShareDocumentEvent$Source.Library);
                            return;
                        // ZIP takes a separate path that also forwards the shareMethod from the
                        // fragment's share arguments.
                        case ZIP:
                            ExportMultiFilesViewModel viewModel = exportMultiShareSheetFragment.getViewModel();
                            ShareMethodSource shareMethodSource = exportMultiShareSheetFragment.getShareArgs().shareMethod;
                            viewModel.openZipShare(ShareDocumentEvent$Source.Library, shareMethodSource);
                            return;
                        // Any other ShareType, such as LINK or TXT, still gets the title and
                        // cancel button but starts no share.
                        default:
                            return;
                    }
                }
                return;
            default:
                // A null list is ignored. The list contents are never read, so any non-null list,
                // even an empty one, unlocks the options.
                List list = (List) obj;
                if (list != null) {
                    int emptyCount = ExportMultiShareSheetFragment.EMPTY_COUNT;
                    FragmentShareSheetBinding binding = exportMultiShareSheetFragment.binding;
                    // In the main layout, both text rows are shown (0 is View.VISIBLE) and their
                    // premium labels hidden (8 is View.GONE). The plain text row gets edit
                    // listener id 0, and the PDF text row gets id 1, which shares as PDF_EDITABLE.
                    if (binding != null) {
                        View shareAsTextContentView = binding.shareAsTextContentView;
                        shareAsTextContentView.setVisibility(0);
                        binding.shareAsTextView.setVisibility(0);
                        binding.premiumFeatureLabelTxt.setVisibility(8);
                        shareAsTextContentView.setOnClickListener(new MultiShareEditListener(exportMultiShareSheetFragment, 0));
                        View shareAsPdfTextContentView = binding.shareAsPdfTextContentView;
                        shareAsPdfTextContentView.setVisibility(0);
                        binding.shareAsPdfTextView.setVisibility(0);
                        binding.premiumFeatureLabel3.setVisibility(8);
                        shareAsPdfTextContentView.setOnClickListener(new MultiShareEditListener(exportMultiShareSheetFragment, 1));
                    }
                    FragmentShareSheetNewBinding newBinding = exportMultiShareSheetFragment.newBinding;
                    // The new layout wires only its text row, with id 2. Its PDF text label is set
                    // to the editable_recognize string, and the copy view gets the editable PDF
                    // icon on its left side.
                    if (newBinding != null) {
                        View shareAsTextContentView = newBinding.shareAsTextContentView;
                        shareAsTextContentView.setVisibility(0);
                        newBinding.shareAsTextView.setVisibility(0);
                        newBinding.premiumFeatureLabelTxt.setVisibility(8);
                        shareAsTextContentView.setOnClickListener(new MultiShareEditListener(exportMultiShareSheetFragment, 2));
                        newBinding.premiumFeatureLabel3.setVisibility(8);
                        newBinding.shareAsPdfTextView.setText(R.string.editable_recognize);
                        newBinding.shareCopyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_editable_pdf, 0, 0, 0);
                    }
                    FragmentShareSheetHorizontalBinding horizontalBinding = exportMultiShareSheetFragment.horizontalBinding;
                    // The horizontal layout wires its PDF view with id 3, which reaches
                    // MultiShareEditListener's default branch. It also places the round edit icon
                    // above the PDF label's text.
                    if (horizontalBinding != null) {
                        View shareAsPdfView = horizontalBinding.shareAsPdfView;
                        shareAsPdfView.setVisibility(0);
                        horizontalBinding.premiumFeatureLabelTxt.setVisibility(8);
                        shareAsPdfView.setOnClickListener(new MultiShareEditListener(exportMultiShareSheetFragment, 3));
                        horizontalBinding.premiumFeatureLabel3.setVisibility(8);
                        horizontalBinding.shareAsPdfTextView.setText(R.string.editable_recognize);
                        horizontalBinding.shareAsPdfIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pdf_edit_round, 0, 0);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
