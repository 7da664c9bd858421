package com.brivirel.scanner.limits;

import com.brivirel.ktandroid.dialog.MessageDialogFragment;

/**
 * Each call passes a new configuration object to the same builder, one per limit type: file, scan
 * and import.
 */
public abstract class ScanLimitDialogs {
    public static final MessageDialogFragment fileLimitAlertDialog() {
        // Touches MessageDialogFragment so that its class is initialized.
        int companionMarker = MessageDialogFragment.companionMarker;
        return com.google.firebase.perf.logging.b.static_(new SimpleScanLimitDialogFragmentKt$fileLimitAlertDialog$1());
    }

    public static final MessageDialogFragment scanLimitAlertDialog() {
        int companionMarker = MessageDialogFragment.companionMarker;
        return com.google.firebase.perf.logging.b.static_(new SimpleScanLimitDialogFragmentKt$scanLimitAlertDialog$1());
    }

    public static final MessageDialogFragment importLimitAlertDialog() {
        int companionMarker = MessageDialogFragment.companionMarker;
        return com.google.firebase.perf.logging.b.static_(new SimpleScanLimitDialogFragmentKt$importLimitAlertDialog$1());
    }
}
