/*
 * Publishes a new page list to the preview view model and posts a reset event. It then clears the
 * applying-filter flag and sets the busy flow to false, so the pages are posted before the state
 * reads idle.
 */
package com.brivirel.scanner.camera.preview;

import androidx.annotation.NonNull;

import java.util.List;

// Publishes the new pages and resets the filter-applying state.
public final class PagesRefreshRunnable implements Runnable {
  @NonNull
  public final CameraDocumentPreviewViewModel presenter;
  @NonNull
  public final List pages;

  public PagesRefreshRunnable(@NonNull CameraDocumentPreviewViewModel presenter, @NonNull List pages) {
    this.presenter = presenter;
    this.pages = pages;
  }

  @Override
  public void run() {
    presenter.rawPagesLive.post(pages);
    kotlin.s unit = kotlin.s.do_;
    presenter.resetEvents.post(unit);
    presenter.isApplyingFilter.set(false);

    presenter.busyFlow.update(Boolean.FALSE);
  }
}
