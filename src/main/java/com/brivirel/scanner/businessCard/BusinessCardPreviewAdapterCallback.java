package com.brivirel.scanner.businessCard;

import com.brivirel.scanner.preview.adapter.PageActionListener;

import kotlin.reflect.jvm.internal.impl.descriptors.s;

/**
 * Used by the empty card slot. It asks the view model to scan or rescan the back side.
 */
public final class BusinessCardPreviewAdapterCallback implements PageActionListener {
    public final BusinessCardPreviewFragment fragment;

    public BusinessCardPreviewAdapterCallback(BusinessCardPreviewFragment businessCardPreviewFragment) {
        this.fragment = businessCardPreviewFragment;
    }

    @Override
    public final void onAction() {
        int stable = BusinessCardPreviewFragment.$stable;
        BusinessCardViewModel viewModel = fragment.getViewModel();
        viewModel.getClass();
        s.x(viewModel, null, null, new BusinessCardViewModel$onRequestScanOrReScanBack$1(viewModel, null), 3);
    }
}
