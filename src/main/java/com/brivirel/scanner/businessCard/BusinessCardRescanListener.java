/*
 * Listener attached to the cards list's placeholder page. A scan or rescan request passes a
 * BusinessCardViewModel$onRequestScanOrReScanBack$1 for the fragment's view model to p_2.b,
 * looking the view model up on each call.
 */
package com.brivirel.scanner.businessCard;

import com.brivirel.scanner.preview.adapter.PreviewAdapterListener;
import com.google.android.exoplayer2.upstream.p_2;

public final class BusinessCardRescanListener implements PreviewAdapterListener {
    public final BusinessCardPreviewFragment fragment;

    public BusinessCardRescanListener(BusinessCardPreviewFragment businessCardPreviewFragment) {
        fragment = businessCardPreviewFragment;
    }

    @Override
    public final void onRequestScanOrRescan() {
        BusinessCardPreviewFragment businessCardPreviewFragment = fragment;
        BusinessCardViewModel viewModel = businessCardPreviewFragment.getViewModel();
        p_2.b(viewModel, null, null,
                new BusinessCardViewModel$onRequestScanOrReScanBack$1(viewModel, null), 3);
    }
}
