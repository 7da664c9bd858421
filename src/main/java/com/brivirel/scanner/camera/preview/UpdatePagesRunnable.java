/*
 * Publishes a finished list of pages to the preview view model and then marks the filter work as
 * done.
 */
package com.brivirel.scanner.camera.preview;

import java.util.List;

import kotlin.Unit;

public final class UpdatePagesRunnable implements Runnable {

    public final CameraDocumentPreviewViewModel viewModel;
    public final List pages;

    public UpdatePagesRunnable(CameraDocumentPreviewViewModel viewModel, List pages) {
        this.viewModel = viewModel;
        this.pages = pages;
    }

    @Override
    public final void run() {
        // Pages are posted first, then a Unit on closeEvents. Only after that are isFilterRunning
        // and toolLiveData set to false.
        viewModel.pagesSource.post(pages);
        Unit unit = Unit.INSTANCE;
        viewModel.closeEvents.post(unit);
        viewModel.isFilterRunning.set(false);
        viewModel.toolLiveData.setValue(Boolean.FALSE);
    }
}
