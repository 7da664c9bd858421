/*
 * Runnable with three jobs, chosen by mode. With 0 it starts the recognize-state check on a
 * DocumentPreviewViewModel with the flag false. With 1 it resets the fragment view model's
 * rotation to Rotation.NORMAL. Any other value hides a PageIndicatorScrollListener's page label.
 * target is cast to the type for its mode, so the two must agree.
 */
package com.brivirel.scanner.preview;

import android.view.View;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

public final class PreviewTask implements Runnable {

    public final int mode;
    public final Object target;

    public PreviewTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DocumentPreviewViewModel viewModel = (DocumentPreviewViewModel) target;
                // launches the recognize state check coroutine
                kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, null, null,
                        new DocumentPreviewViewModel$checkRecognizeState$1(viewModel, false, null), 3);
                break;
            case 1:
                ((DocumentPreviewFragment) target).getViewModel().rotation = Rotation.NORMAL;
                break;
            default:
                final View pageLabel = ((PageIndicatorScrollListener) target).pageLabel;
                // Only a label that is VISIBLE is changed; an INVISIBLE label is left as it is.
                if (pageLabel.getVisibility() == View.VISIBLE) {
                    pageLabel.setVisibility(View.GONE);
                }
                break;
        }
    }
}
