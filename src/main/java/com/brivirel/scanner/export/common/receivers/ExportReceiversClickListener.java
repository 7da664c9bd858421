/*
 * Routes taps on the export receiver options to the owning fragment's view model, with one
 * listener instance per option and the position fixed at construction choosing the action.
 * Positions 0 to 4 and 7 call a view model method directly, and any other value falls to WeChat.
 * Saving images or a PDF first checks storage write permission on older Android versions and, when
 * it is missing, asks for it through one of the fragment's two launchers instead of saving.
 */
package com.brivirel.scanner.export.common.receivers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class ExportReceiversClickListener implements View.OnClickListener {
    public final ExportReceiversFragment fragment;
    public final int position;

    public ExportReceiversClickListener(ExportReceiversFragment exportReceiversFragment, int position) {
        this.position = position;
        this.fragment = exportReceiversFragment;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                this.fragment.getViewModel().onEmailClick();
                return;
            case 1:
                this.fragment.getViewModel().onQQClick();
                return;
            case 2:
                this.fragment.getViewModel().onGoogleDriveClick();
                return;
            case 3:
                this.fragment.getViewModel().print();
                return;
            case 4:
                this.fragment.getViewModel().shareMore();
                return;
            case 5:
                {
                    // getContext returns null once the fragment is detached; the tap is then
                    // dropped without saving or asking for permission.
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        // The method reference captures the current view model, so the same save
                        // runs whether the permission check passes now or the API level skips it.
                        Runnable action = this.fragment.getViewModel()::saveImages;
                        // Storage permission is only requested below API 29.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            action.run();
                        } else if (ContextCompat.checkSelfPermission(context,
                                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // The save is not run here; whether it happens later depends on the
                            // handler tied to this launcher's result.
                            this.fragment.getPermissionLauncher().launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        } else {
                            action.run();
                        }
                    }
                    return;
                }
            case 6:
                {
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        // Matches case 5, except it builds a different action and requests
                        // permission through the second permission launcher.
                        Runnable action = this.fragment.getViewModel()::savePdf;
                        // Storage permission is only requested below API 29.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            action.run();
                        } else if (ContextCompat.checkSelfPermission(context,
                                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            this.fragment.getSecondPermissionLauncher().launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        } else {
                            action.run();
                        }
                    }
                    return;
                }
            case 7:
                this.fragment.getViewModel().actionToShareToMySelf();
                return;
            // Any position other than 0 to 7, including negative values, opens WeChat.
            default:
                this.fragment.getViewModel().onWeChatClick();
                return;
        }
    }
}
