/*
 * Page action listener that turns each action into a scan or rescan request for the back of the
 * card on the fragment's view model, which is looked up again on every call.
 */
package com.brivirel.scanner.businessCard;

import com.brivirel.scanner.preview.adapter.PageActionListener;


public final class BusinessCardPreviewAdapterCallback implements PageActionListener {
    public final BusinessCardPreviewFragment fragment;

    public BusinessCardPreviewAdapterCallback(BusinessCardPreviewFragment businessCardPreviewFragment) {
        this.fragment = businessCardPreviewFragment;
    }

    @Override
    public final void onAction() {
        BusinessCardViewModel viewModel = fragment.getViewModel();
        // getClass() throws NullPointerException when the fragment returns no view model, so no
        // request is made in that case.
        viewModel.getClass();
        viewModel.onRequestScanOrReScanBack();
    }
}
