/*
 * Factory methods for the file, scan and import limit alerts, each passing its own configuration
 * function to one shared builder, which applies it to a fresh DialogConfig and copies the result
 * into the arguments Bundle of a new MessageDialogFragment, so the settings travel with the
 * fragment.
 */
package com.brivirel.scanner.limits;

import android.os.Bundle;

import com.brivirel.ktandroid.dialog.DialogConfig;
import com.brivirel.ktandroid.dialog.MessageDialogFragment;

import kotlin.jvm.functions.Function1;

public abstract class ScanLimitDialogs {
    public static final MessageDialogFragment fileLimitAlertDialog() {
        return create(new FileLimitAlertDialog());
    }

    public static final MessageDialogFragment scanLimitAlertDialog() {
        return create(new ScanLimitAlertDialog());
    }

    public static final MessageDialogFragment importLimitAlertDialog() {
        return create(new ImportLimitAlertDialog());
    }

    /**
     * A message dialog whose arguments carry what the configuration set: message, theme and the
     * two button labels (the keys MessageDialogFragment reads).
     */
    private static MessageDialogFragment create(Function1<DialogConfig, ?> configure) {
        DialogConfig config = new DialogConfig();
        // The function's return value is ignored; only its changes to config matter.
        configure.invoke(config);
        // 8 is only an initial capacity; at most five entries are put.
        Bundle args = new Bundle(8);
        args.putBoolean("cancelable", config.cancelable);
        // Zero means unset, so each resource key is written only when nonzero, while cancelable is
        // always written.
        if (config.themeRes != 0) {
            args.putInt("theme", config.themeRes);
        }
        if (config.params.getNegativeButtonTextRes() != 0) {
            args.putInt("btnNegativeRes", config.params.getNegativeButtonTextRes());
        }
        if (config.params.getPositiveButtonTextRes() != 0) {
            args.putInt("btnPositiveRes", config.params.getPositiveButtonTextRes());
        }
        if (config.messageRes != 0) {
            args.putInt("msgRes", config.messageRes);
        }
        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }
}
