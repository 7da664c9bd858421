/*
 * Receives the Boolean result of a runtime permission request and, only when it is granted, tells
 * the fragment's view model which flow may continue. Kind 0 maps to the storage handler and every
 * other kind to the accounts handler. A refusal is dropped without any message.
 */
package com.brivirel.scanner.export.common.receivers;

import androidx.activity.result.ActivityResultCallback;

public final class ReceiversPermissionCallback implements ActivityResultCallback {
    public final int kind;
    public final ExportReceiversFragment fragment;

    public ReceiversPermissionCallback(ExportReceiversFragment exportReceiversFragment, int i) {
        this.kind = i;
        this.fragment = exportReceiversFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int defaultFlag;
        int defaultFlag2;
        switch (this.kind) {
            case 0:
                // The cast expects a single-permission request, whose result is one Boolean grant
                // flag.
                Boolean isGranted = (Boolean) obj;
                defaultFlag = ExportReceiversFragment.DEFAULT_FLAG;
                ExportReceiversFragment exportReceiversFragment = this.fragment;
                if (isGranted.booleanValue()) {
                    exportReceiversFragment.getViewModel().onStoragePermissionGranted();
                    return;
                }
                return;
            default:
                Boolean isGranted2 = (Boolean) obj;
                defaultFlag2 = ExportReceiversFragment.DEFAULT_FLAG;
                ExportReceiversFragment exportReceiversFragment2 = this.fragment;
                if (isGranted2.booleanValue()) {
                    exportReceiversFragment2.getViewModel().onAccountsPermissionGranted();
                    return;
                }
                return;
        }
    }
}
