/*
 * Runnable that builds a DocumentPreviewViewModel$checkRecognizeState$1 from the stored view model
 * and force flag each time it runs, and passes it with the view model to p_2.b.
 */
package com.brivirel.scanner.preview;

public final class RecognizeStateRunnable implements Runnable {

  public final DocumentPreviewViewModel viewModel;
    /**
     * Never changes after construction, so every run repeats the same call with the same
     * arguments.
     */
    public final boolean force;

  @Override
  public final void run() {
      DocumentPreviewViewModel viewModel = this.viewModel;

      // Starts the recognize state check as a coroutine on the view model
      com.google.android.exoplayer2.upstream.p_2.b(viewModel, null, null,
              new DocumentPreviewViewModel$checkRecognizeState$1(viewModel, this.force, null), 3);
  }

    public RecognizeStateRunnable(final DocumentPreviewViewModel viewModel, final boolean force) {
        this.viewModel = viewModel;
        this.force = force;
    }
}
