/*
 * Runnable that holds a view model and a flag so the recognize-state check can start later with
 * that flag. PreviewTask mode 0 does the same with the flag fixed to false.
 */
package com.brivirel.scanner.preview;

public final class RecognizeStateTask implements Runnable {

    public final DocumentPreviewViewModel viewModel;
    public final boolean enabled;

    @Override
    public void run() {
        // launches the recognize state check coroutine
        kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, null, null,
                new DocumentPreviewViewModel$checkRecognizeState$1(viewModel, enabled, null), 3);
    }

    public RecognizeStateTask(DocumentPreviewViewModel viewModel, boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }
}
