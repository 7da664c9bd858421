/*
 * Receives the answer to a storage permission request and, only when it was granted, asks the
 * fragment's view model to save; position 0 saves images and every other position saves a PDF.
 */
package com.brivirel.scanner.export.common.receivers;

import androidx.activity.result.ActivityResultCallback;

public final class ExportReceiversResultCallback implements ActivityResultCallback<Boolean> {
    public final ExportReceiversFragment fragment;
    public final int position;

    public ExportReceiversResultCallback(ExportReceiversFragment exportReceiversFragment, int position) {
        this.position = position;
        this.fragment = exportReceiversFragment;
    }

    @Override
    // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Boolean result) {
        switch (this.position) {
            case 0:
                {
                    boolean granted = result;
                    // A denial ends here with nothing saved and no new request, so no save happens
                    // until the option is tapped again.
                    if (granted) {
                        this.fragment.getViewModel().saveImages();
                    }
                    return;
                }
            default:
                {
                    boolean granted = result;
                    if (granted) {
                        this.fragment.getViewModel().savePdf();
                    }
                    return;
                }
        }
    }
}
